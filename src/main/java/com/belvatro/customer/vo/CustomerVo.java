/*
 * Flat view of a customer with its account, agreement and service; agreementFileId and payPic hold
 * Long ids, not file contents.
 */
package com.belvatro.customer.vo;

import lombok.Data;

import java.util.Date;

@Data
public class CustomerVo {
    private Long id;
    private Long accountId;
    private String username;
    private String name;
    private String phone;
    private Long agreementId;
    private String agreementNumber;
    private Long agreementFileId;
    private Date agreementStartDate;
    private Date agreementEndDate;
    private Long serviceId;
    private String serviceName;
    private String seller;
    private Integer payStatus;
    private Long payPic;
}
