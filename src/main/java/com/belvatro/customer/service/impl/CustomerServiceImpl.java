/*
 * Manages customers and the cards linked to them by combining the customer and card repositories.
 * Card ids are the link: the card repository stores a card row, its id is attached to the customer
 * as an Sdg card or a bank card, and the customer repository saves that link. Reads go the other
 * way, loading the customer's id lists first and then the cards. The two card-creating methods run
 * the card insert and the link update in one transaction on customerTransactionManager.
 */
package com.belvatro.customer.service.impl;

import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.util.StringUtils;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.domain.card.CardFactory;
import com.belvatro.customer.domain.customer.Customer;
import com.belvatro.customer.domain.customer.ServiceInfo;
import com.belvatro.customer.dto.SearchCustomerDto;
import com.belvatro.customer.repository.ICardRepository;
import com.belvatro.customer.repository.ICustomerRepository;
import com.belvatro.customer.service.CustomerService;
import com.belvatro.customer.valueEntity.Amount;
import com.belvatro.customer.vo.CustomerVo;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class CustomerServiceImpl implements CustomerService {

    /**
     * Shared generator for the random four-digit tail of new card numbers.
     */
    private static final SecureRandom CARD_NUMBER_RANDOM = new SecureRandom();

    private ICustomerRepository customerRepository;

    private ICardRepository cardRepository;

    @Autowired
    public void setCustomerRepository(ICustomerRepository customerRepository) {
        this.customerRepository = customerRepository;
    }

    @Autowired
    public void setCardRepository(ICardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    @Override
    public Customer updateCustomerInfo(Customer customer) {
        customerRepository.updateCustomerInfo(customer);
        // Returns the same object that was passed in, without reloading it after the update.
        return customer;
    }

    @Override
    @Transactional("customerTransactionManager")
    public Card createSdgCard(long customerId, String currency, String currencyCode) {
        Customer customer = new Customer();
        customer.setId(customerId);
        // Reloads the customer so that its id and basic info come from the store, since they
        // supply the card number and the card holder name.
        customer = customerRepository.getBasicInfoById(customer);
        // card number = 53040832 + customer id (left-padded to 4 digits) + random number below 10000 (left-padded to 4 digits)
        String cardNumber = "53040832" + StringUtils.leftPad(customer.getId() + "", 4, "0") + StringUtils.leftPad(CARD_NUMBER_RANDOM.nextInt(10000) + "", 4, "0");
        // Example: customer id 7 and a random value of 42 give 5304083200070042. The new card
        // starts with a zero balance in the requested currency.
        Card sdgCard = CardFactory.createSdgCard(cardNumber, customer.getBasicInfo().getName(), new Amount(BigDecimal.ZERO, currency, currencyCode));
        // The card returned by add is kept because its id is needed for the link written below.
        sdgCard = cardRepository.add(sdgCard);
        customer.addSdgCard(sdgCard.getId());
        customerRepository.addCard(customer);
        return sdgCard;
    }

    @Override
    public Card getSdgCard(long customerId) {
        Customer customer = new Customer();
        customer.setId(customerId);
        customer = customerRepository.getCardList(customer);
        if (!CollectionUtils.isEmpty(customer.getSdgCardList())) {
            // Only the first linked Sdg card id is used. Null is returned when the customer has
            // none or the card row is not found.
            long sdgId = customer.getSdgCardList().get(0);
            List<Card> cardList = cardRepository.getCardList(Collections.singletonList(sdgId));
            if (!CollectionUtils.isEmpty(cardList)) {
                return cardList.get(0);
            }
        }
        return null;
    }

    @Override
    @Transactional("customerTransactionManager")
    public Card addBankCard(Customer customer, Card card) {
        // A card without an id is inserted first. A card that already has an id is only linked,
        // not inserted again.
        if (card.getId() == null) {
            cardRepository.add(card);
        }

        customer = customerRepository.getBasicInfoById(customer);
        customer.addBankCard(card.getId());
        customerRepository.addCard(customer);
        return card;
    }

    @Override
    public void disableAccount(long customerId) {
        // Enabling and disabling both load the account, change it on the domain object, and write
        // the whole account back.
        Customer customer = customerRepository.getCustomerAccount(customerId);
        customer.getAccount().disable();
        customerRepository.updateAccount(customer);
    }

    @Override
    public void enableAccount(long customerId) {
        Customer customer = customerRepository.getCustomerAccount(customerId);
        customer.getAccount().enable();
        customerRepository.updateAccount(customer);
    }

    @Override
    public BaseListVo<CustomerVo> getCustomerList(SearchCustomerDto dto) {
        // Page number and page size default to 1 and 10 when the request omits them.
        BaseListVo<Customer> baseListVo = customerRepository.getList(dto.getName(), dto.getUsername(), dto.getAgreementNumber(), dto.getPhone(), dto.getSeller(), dto.getPno() == null ? 1 : dto.getPno(), dto.getPSize() == null ? 10 : dto.getPSize());
        BaseListVo<CustomerVo> ret = new BaseListVo<>();
        ret.setTotalCount(baseListVo.getTotalCount());
        ret.setPSize(baseListVo.getPSize());
        ret.setPNo(baseListVo.getPNo());
        List<CustomerVo> voList = new ArrayList<>();
        // The result list is filled only when the total count is positive.
        if (baseListVo.getTotalCount() > 0) {
            for (Customer customer : baseListVo.getList()) {
                CustomerVo vo = new CustomerVo();
                if (customer.getAgreement() != null) {
                    vo.setAgreementId(customer.getAgreement().getId());
                    vo.setAgreementEndDate(customer.getAgreement().getEndDate());
                    vo.setAgreementFileId(customer.getAgreement().getFileId());
                    vo.setAgreementNumber(customer.getAgreement().getNumber());
                    vo.setAgreementStartDate(customer.getAgreement().getStartDate());
                }
                // Of a customer's service records, only the first supplies the service fields.
                if (!CollectionUtils.isEmpty(customer.getServiceInfoList())) {
                    vo.setServiceId(customer.getServiceInfoList().get(0).getId());
                    vo.setServiceName(customer.getServiceInfoList().get(0).getServiceName());
                    vo.setPayStatus(customer.getServiceInfoList().get(0).getPayStatus());
                    vo.setPayPic(customer.getServiceInfoList().get(0).getPayPic());
                    vo.setSeller(customer.getServiceInfoList().get(0).getSeller());
                }
                vo.setAccountId(customer.getAccount().getId());
                vo.setUsername(customer.getAccount().getUsername());
                vo.setName(customer.getBasicInfo().getName());
                vo.setPhone(customer.getBasicInfo().getPhone());
                vo.setId(customer.getId());
                voList.add(vo);
            }

            ret.setList(voList);
        }
        return ret;
    }

    @Override
    public List<Card> getBankCardList(long customerId) {
        Customer customer = new Customer();
        customer.setId(customerId);
        customer = customerRepository.getCardList(customer);
        // An empty list is returned without querying cards when the customer has no bank card ids.
        if (!CollectionUtils.isEmpty(customer.getBankCardList())) {
            return cardRepository.getCardList(customer.getBankCardList());
        }
        return new ArrayList<>();
    }

    @Override
    public CustomerVo getByBankCardId(long cardId) {
        Customer customer = customerRepository.getByCardId(cardId);
        CustomerVo vo = new CustomerVo();
        // When no customer owns the card, an empty view object is returned rather than null.
        if (customer != null && customer.getBasicInfo() != null) {
            vo.setPhone(customer.getBasicInfo().getPhone());
            vo.setName(customer.getBasicInfo().getName());
            vo.setId(customer.getId());
        }
        return vo;
    }

    @Override
    public void deleteBankCard(long customerId, long cardId) {
        customerRepository.deleteCustomerCard(customerId, cardId);
    }
}
