package com.belvatro.customer.repository;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.customer.Customer;

import java.util.List;
import java.util.Map;

public interface ICustomerRepository {
    /**
     * Writes the basic info and the account; an agreement or a service record without an id is added.
     */
    void updateCustomerInfo(Customer customer);

    /**
     * The customer of that id with its account and basic info, or null.
     */
    Customer getBasicInfoById(Customer customer);

    /**
     * Links the customer to each of its SDG and bank card ids.
     */
    void addCard(Customer customer);

    /**
     * The same customer, with the ids of its linked SDG and bank cards.
     */
    Customer getCardList(Customer customer);

    Customer getCustomerAccount(long customerId);

    void updateAccount(Customer customer);

    BaseListVo<Customer> getList(String name, String username, String agreementNumber, String phone, String seller, int pno, int psize);

    /**
     * The owner of the card, or null.
     */
    Customer getByCardId(long cardId);

    /**
     * Each card id that has an owner, with that owner.
     */
    Map<Long, Customer> getByCardIdList(List<Long> cardIds);

    void deleteCustomerCard(long customerId, long cardId);
}
