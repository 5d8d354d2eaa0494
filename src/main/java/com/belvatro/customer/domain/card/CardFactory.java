/*
 * Creates new, unsaved cards of each type with status normal; the id stays null until
 * ICardRepository.add stores the card.
 */
package com.belvatro.customer.domain.card;

import com.belvatro.customer.valueEntity.Amount;

public class CardFactory {
    public static Card createSdgCard(String cardNumber, String holderName, Amount balance) {
        // An SDG card keeps its number in bankCardNumber; legal number, deposit bank, place and
        // picture stay null.
        Card card = new Card(null, cardNumber, null, null, holderName, null, balance);
        card.setType(Constants.TYPE_SDG);
        card.setStatus(Constants.STATUS_NORMAL);
        return card;
    }

    public static Card createBankCard(String legalCardNumber, String bankCardNumber, String depositBank, String ownerShipPlace,
                                      String cardholder, Long legalCardPic, Amount balance) {
        Card card = new Card(legalCardNumber, bankCardNumber, depositBank, ownerShipPlace, cardholder, legalCardPic, balance);
        card.setType(Constants.TYPE_BANK);
        card.setStatus(Constants.STATUS_NORMAL);
        return card;
    }
}
