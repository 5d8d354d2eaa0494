package com.belvatro.customer.service;

import com.belvatro.customer.domain.card.Card;

import java.util.List;

public interface CardService {
    void setStatus(Card card);

    void update(Card card);

    /**
     * The lookup takes only the currency string; currencyCode is not a parameter.
     */
    List<Card> getCard(String currency);
}
