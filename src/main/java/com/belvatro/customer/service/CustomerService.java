/*
 * Declares customer account operations: updating profile data, enabling or disabling an account,
 * searching customers page by page, and creating and fetching a customer's Sdg card for a given
 * currency.
 */
package com.belvatro.customer.service;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.domain.customer.Customer;
import com.belvatro.customer.dto.SearchCustomerDto;
import com.belvatro.customer.vo.CustomerVo;

import java.util.List;

public interface CustomerService {
    Customer updateCustomerInfo(Customer customer);

    Card createSdgCard(long customerId, String currency,String currencyCode);

    Card getSdgCard(long customerId);

    /**
     * Adds a bank card to a customer and returns a Card.
     */
    Card addBankCard(Customer customer, Card card);

    void disableAccount(long customerId);

    void enableAccount(long customerId);

    BaseListVo<CustomerVo> getCustomerList(SearchCustomerDto searchDto);

    List<Card> getBankCardList(long customerId);

    /**
     * Resolves the customer view that owns a given bank card id.
     */
    CustomerVo getByBankCardId(long bankCardId);

    void deleteBankCard(long customerId, long bankCardId);
}
