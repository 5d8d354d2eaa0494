/*
 * Customer search filters plus page number and page size, matching the parameters of
 * ICustomerRepository.getList.
 */
package com.belvatro.customer.dto;

import lombok.Data;

@Data
public class SearchCustomerDto {
    private String name;
    private String username;
    private String agreementNumber;
    private String phone;
    private String seller;
    private Integer pno;
    private Integer pSize;
}
