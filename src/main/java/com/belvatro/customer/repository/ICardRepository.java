package com.belvatro.customer.repository;

import com.belvatro.customer.domain.card.Card;

import java.util.List;

public interface ICardRepository {
    /**
     * Stores the card and sets its new id on the same object.
     */
    Card add(Card card);

    /**
     * Writes only the fields of the card that are set.
     */
    void updateCard(Card card);

    List<Card> getCardList(List<Long> ids);

    /**
     * The cards, each with its bills, newest first.
     */
    List<Card> getCardListWithBill(List<Long> ids);

    /**
     * Stores the card's bills.
     */
    void addBillList(Card card);

    List<Card> getCardByLegalCardNumber(String legalCardNumber);

    List<Card> getByBankCardNumber(List<String> bankCardNumbers);
}
