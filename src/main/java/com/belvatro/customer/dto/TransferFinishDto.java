/*
 * Names a transfer by id, with an account name, a service charge and a remark.
 */
package com.belvatro.customer.dto;

import lombok.Data;

@Data
public class TransferFinishDto {
    private Long transferId;
    private String accountName;
    private Double serviceCharge;
    private String remark;
}
