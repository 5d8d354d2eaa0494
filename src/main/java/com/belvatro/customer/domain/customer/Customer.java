/*
 * A customer aggregate of account, basic info, agreement, service records and the ids of its
 * linked cards.
 */
package com.belvatro.customer.domain.customer;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Customer {
    private Long id;
    private Account account;
    private BasicInfo basicInfo;
    private Agreement agreement;
    /**
     * The lists start empty so the add methods need no null check; the card lists hold card ids,
     * not cards.
     */
    private List<ServiceInfo> serviceInfoList = new ArrayList<>();
    private List<Long> sdgCardList = new ArrayList<>();
    private List<Long> bankCardList = new ArrayList<>();

    public void addService(ServiceInfo serviceInfo) {
        serviceInfoList.add(serviceInfo);
    }

    public void addSdgCard(Long cardId) {
        sdgCardList.add(cardId);
    }

    public void addBankCard(Long cardId) {
        bankCardList.add(cardId);
    }
}
