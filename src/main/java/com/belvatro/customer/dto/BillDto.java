/*
 * An incoming bill entry with plain numbers and a single currency; toCardBill turns it into a
 * Bill.
 */
package com.belvatro.customer.dto;

import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.valueEntity.Amount;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class BillDto {
    private String counterpartCardNumber;
    private BigDecimal amount;
    private BigDecimal balance;
    private String currency;
    private String currencyCode;
    private String remark;
    private Integer type;
    private Date time;
    private String channel;
    private String counterpartName;

    /**
     * Both amounts get the same currency and code, and the id stays null because the bill is not
     * yet stored.
     */
    public Bill toCardBill() {
        return new Bill(null, counterpartCardNumber, new Amount(amount, currency, currencyCode),
                new Amount(balance, currency, currencyCode), remark, type, time, channel, counterpartName);
    }
}
