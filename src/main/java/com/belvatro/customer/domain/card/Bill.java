package com.belvatro.customer.domain.card;

import com.belvatro.customer.valueEntity.Amount;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One entry of a card's bill: the amount moved and the card's balance after it.
 */
@Data
@AllArgsConstructor
public class Bill {
    private Long id;
    private String counterpartCardNumber;
    private Amount amount;
    private Amount balance;
    private String remark;
    private Integer type;
    private Date time;
    private String channel;
    private String counterpartName;
}
