/*
 * Flattens a Bill for clients: its Amount values become float sums plus one currency.
 */
package com.belvatro.customer.vo;

import com.belvatro.customer.domain.card.Bill;

import lombok.Data;
import org.springframework.beans.BeanUtils;

import java.util.Date;

@Data
public class BillVo {
    private Long id;
    private String counterpartCardNumber;
    private float amount;
    private float balance;
    private String currency;
    private String currencyCode;
    private String remark;
    private Integer type;
    private Date time;
    private String channel;
    private String counterpartName;

    /**
     * copyProperties fills fields whose names and types match; amount and balance are then set
     * from the BigDecimal inside each Amount, and the currency comes from the balance, so a Bill
     * without amount or balance throws.
     */
    public BillVo(Bill bill) {
        BeanUtils.copyProperties(bill, this);
        this.amount = bill.getAmount().getAmount().floatValue();
        this.balance = bill.getBalance().getAmount().floatValue();
        this.currency = bill.getBalance().getCurrency();
        this.currencyCode = bill.getBalance().getCurrencyCode();
    }
}
