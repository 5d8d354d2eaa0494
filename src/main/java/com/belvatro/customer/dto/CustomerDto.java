/*
 * Carries only the id of one customer.
 */
package com.belvatro.customer.dto;

import lombok.Data;

@Data
public class CustomerDto {
    private Long id;
}
