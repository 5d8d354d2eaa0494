/*
 * Declares two bill operations: paging through one card's bills, and adding a batch of bills to a
 * customer's card.
 */
package com.belvatro.customer.service;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.card.Bill;

import java.util.List;

public interface BillService {
    BaseListVo<Bill> getList(long cardId,int pageNum,int pageSize);

    List<Bill> addBill(List<Bill> list, long customerId, long cardId);
}
