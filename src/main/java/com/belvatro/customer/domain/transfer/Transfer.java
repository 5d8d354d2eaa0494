package com.belvatro.customer.domain.transfer;

import com.belvatro.customer.valueEntity.Amount;

import lombok.Data;

/**
 * A transfer paid out of the SDG card whose number is cardNumber.
 */
@Data
public class Transfer {
    private Long id;
    private Integer status;
    private String cardNumber;
    private String receiveCardNumber;
    private String receiveCardAccount;
    private Amount amount;
    private Amount serviceCharge;
}
