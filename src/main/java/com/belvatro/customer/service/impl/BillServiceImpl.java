/*
 * Serves a card's bills as pages and appends new bills to a card. Both methods load the card
 * through getCardListWithBill with a one-element id list. getList slices the loaded bill list in
 * memory. addBill writes the bills, reloads the card, and copies the balance of its first bill
 * onto the card.
 */
package com.belvatro.customer.service.impl;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.repository.ICardRepository;
import com.belvatro.customer.repository.ICustomerRepository;
import com.belvatro.customer.service.BillService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BillServiceImpl implements BillService {

  private ICardRepository cardRepository;

  private ICustomerRepository customerRepository;

  @Autowired
  public void setCardRepository(ICardRepository cardRepository) {
    this.cardRepository = cardRepository;
  }

  @Autowired
  public void setCustomerRepository(ICustomerRepository customerRepository) {
    this.customerRepository = customerRepository;
  }

  @Override
  public BaseListVo<Bill> getList(long cardId, int pno, int psize) {
    List<Card> cardList = cardRepository.getCardListWithBill(Collections.singletonList(cardId));

    BaseListVo<Bill> baseListVo = new BaseListVo<>();
    baseListVo.setPNo(pno);
    baseListVo.setPSize(psize);
    if (cardList.size() > 0) {
      List<Bill> list = cardList.get(0).getBillList();
      // A card with no bill list is treated as having an empty one, so the total count is 0 and
      // the page is empty.
      list = list == null ? new ArrayList<>() : list;
      baseListVo.setTotalCount(list.size());
      // Both bounds are clamped to the list size, so a page past the end is empty: with 15 bills
      // and psize 10, pno 2 gives subList(10, 15) with 5 bills and pno 3 gives subList(15, 15).
      baseListVo.setList(list.subList(Math.min((pno - 1) * psize, list.size()), Math.min(pno * psize, list.size())));
    } else {
      baseListVo.setList(new ArrayList<>());
    }
    return baseListVo;
  }

  @Override
  public List<Bill> addBill(List<Bill> billList, long customerId, long cardId) {
    Card card = new Card();
    card.setId(cardId);
    // Reverses the caller's list in place, so the first given bill is added to the card last and
    // the returned list comes back in reversed order.
    Collections.reverse(billList);
    for (Bill b : billList) {
      card.addBill(b);
    }
    cardRepository.addBillList(card);
    // reload the card and take the balance of its latest bill
    List<Card> cardList = cardRepository.getCardListWithBill(Collections.singletonList(cardId));
    card = cardList.get(0);
    card.setBalance(card.getBillList().get(0).getBalance());
    cardRepository.updateCard(card);

    return billList;
  }
}
