/*
 * Flat data carrier for one card record, with Lombok generating getters, setters, equals, hashCode
 * and toString.
 */
package com.belvatro.customer.dto;

import lombok.Data;

import java.util.Date;

@Data
public class CardDto {
    private Long id;
    private Long customerId;
    private String legalCardNumber;
    private String bankCardNumber;
    private String depositBank;
    private String ownerShipPlace;
    private String cardholder;
    private Long legalCardPic;
    /**
     * Primitive float, so an unset balance reads as 0 rather than null.
     */
    private float balance;
    private String currency;//币种
    private String currencyCode;
    private Integer status;
    private String frozenRemark;
    private Long frozenFile;
    private Date validateDate;
}
