/*
 * Bank fields sent to clients: the id and the bank's name.
 */
package com.belvatro.customer.vo;

import lombok.Data;

@Data
public class BankVo {
    private Long id;
    private String bankName;
}
