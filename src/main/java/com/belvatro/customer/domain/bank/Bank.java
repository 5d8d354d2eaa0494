/*
 * A bank record: its generated id and its name, as stored in the bank table.
 */
package com.belvatro.customer.domain.bank;

import lombok.Data;

@Data
public class Bank {
    private Long id;
    private String bankName;
}
