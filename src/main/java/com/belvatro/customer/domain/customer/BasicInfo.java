/*
 * A customer's name and phone, kept as columns of the customer row.
 */
package com.belvatro.customer.domain.customer;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BasicInfo {
    private String name;
    private String phone;
}
