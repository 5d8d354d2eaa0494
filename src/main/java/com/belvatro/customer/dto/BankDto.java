/*
 * Carries a bank's id and name, the same fields as Bank.
 */
package com.belvatro.customer.dto;

import lombok.Data;

@Data
public class BankDto {
    private Long id;
    private String bankName;
}
