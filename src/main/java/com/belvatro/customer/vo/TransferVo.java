/*
 * Transfer as sent to clients, with sums flattened to float plus a card id, its balance, a name
 * and phone.
 */
package com.belvatro.customer.vo;

import lombok.Data;

@Data
public class TransferVo {
    private Long id;
    private Integer status;
    private String cardNumber;
    private String receiveCardNumber;
    private String receiveCardAccount;
    private float amount;
    private Long cardId;
    private float cardBalance;
    private String name;
    private String phone;
}
