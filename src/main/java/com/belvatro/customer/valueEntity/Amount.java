package com.belvatro.customer.valueEntity;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A sum of money with its currency.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Amount {
    private BigDecimal amount;
    private String currency;
    private String currencyCode;
}
