/*
 * Declares card operations: setting status, updating a card, and looking up cards by legal card
 * number.
 */
package com.belvatro.customer.service;

import com.belvatro.customer.domain.card.Card;

import java.util.List;

public interface CardService {
    void setStatus(Card card);

    void update(Card card);

    List<Card> getCard(String legalCardNumber);
}
