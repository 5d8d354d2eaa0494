/*
 * An agreement record with its file and validity dates; updateCustomerInfo inserts it when the id
 * is null and updates it otherwise.
 */
package com.belvatro.customer.domain.customer;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Agreement {
    private Long id;
    private String number;
    private Long fileId;
    private Date startDate;
    private Date endDate;
}
