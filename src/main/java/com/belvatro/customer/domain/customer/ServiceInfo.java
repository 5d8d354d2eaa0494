/*
 * One service record with its seller and payment status; a null id makes updateCustomerInfo insert
 * it.
 */
package com.belvatro.customer.domain.customer;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ServiceInfo {
    private Long id;
    private String serviceName;
    private String seller;
    private Integer payStatus;
    private Long payPic;
}
