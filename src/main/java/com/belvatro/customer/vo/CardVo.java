/*
 * Flattens a card domain object into a response view: properties are copied across by name, then
 * the card's balance object is unpacked into a float amount plus currency and currency code
 * fields.
 */
package com.belvatro.customer.vo;

import com.belvatro.customer.domain.card.Card;

import java.util.Date;

import lombok.Data;
import org.springframework.beans.BeanUtils;

@Data
public class CardVo {
    private Long id;
    private String legalCardNumber;
    private String bankCardNumber;
    private String depositBank;
    private String ownerShipPlace;
    private String cardholder;
    private Long legalCardPic;
    private float balance;
    private String currency;
    private String currencyCode;
    private Integer status;
    private String frozenRemark;
    private Long frozenFile;
    private Date validateDate;

    public CardVo() {

    }

    public CardVo(Card card) {
        // Spring's property copy fills only fields whose getter and setter share a name and have
        // assignable types, so the object-typed balance cannot land in the float field and is
        // handled by hand below.
        BeanUtils.copyProperties(card, this);
        // When the balance or its amount is null, balance keeps its default 0.0 and the three
        // fields below are not touched.
        if (card.getBalance() != null) {
            if (card.getBalance().getAmount() != null) {
                this.balance = card.getBalance().getAmount().floatValue();
                this.currency = card.getBalance().getCurrency();
                this.currencyCode = card.getBalance().getCurrencyCode();
            }
        }
    }
}
