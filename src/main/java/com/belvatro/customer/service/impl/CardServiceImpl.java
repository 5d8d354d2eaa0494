/*
 * Changes a card's frozen state, saves cards through the card repository, and looks cards up by
 * legal card number.
 */
package com.belvatro.customer.service.impl;

import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.domain.card.Constants;
import com.belvatro.customer.repository.ICardRepository;
import com.belvatro.customer.repository.ICustomerRepository;
import com.belvatro.customer.service.CardService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CardServiceImpl implements CardService {

    private ICardRepository cardRepository;

    private ICustomerRepository customerRepository;

    @Autowired
    public void setCardRepository(ICardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    @Override
    public void setStatus(Card card) {
        // The wanted status arrives on the card itself. Only STATUS_FROZEN freezes it and any
        // other value unfreezes it. In both cases the card's own remark and file are passed along
        // before the card is saved.
        if (card.getStatus().equals(Constants.STATUS_FROZEN)) {
            card.frozen(card.getFrozenRemark(), card.getFrozenFile());
        } else {
            card.unfrozen(card.getFrozenRemark(), card.getFrozenFile());
        }
        cardRepository.updateCard(card);
    }

    @Override
    public void update(Card card) {
        cardRepository.updateCard(card);
    }

    @Override
    public List<Card> getCard(String legalCardNumber) {
        return cardRepository.getCardByLegalCardNumber(legalCardNumber);
    }
}
