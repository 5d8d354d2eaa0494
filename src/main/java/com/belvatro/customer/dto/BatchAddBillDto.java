/*
 * Bundles a list of bills with the customer and card ids they belong to.
 */
package com.belvatro.customer.dto;

import lombok.Data;

import java.util.List;

@Data
public class BatchAddBillDto {
    private Long customerId;
    private Long cardId;
    private List<BillDto> billList;

}
