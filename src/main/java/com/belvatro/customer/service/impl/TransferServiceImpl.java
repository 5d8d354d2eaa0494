/*
 * Lists transfer requests with the card and customer they belong to, changes their status, and
 * completes a transfer. Completing a transfer marks it finished and debits the card found by its
 * card number. The debit writes a transfer bill and, if a fee is given, a fee bill, then saves the
 * new balance and posts a notice to the card's owner. The list joins data in memory: one card
 * query for all card numbers on the page, then one customer query for those card ids.
 */
package com.belvatro.customer.service.impl;

import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.exception.ApplicationException;
import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.domain.customer.Customer;
import com.belvatro.customer.domain.notice.Notice;
import com.belvatro.customer.domain.transfer.Transfer;
import com.belvatro.customer.dto.TransferDto;
import com.belvatro.customer.dto.TransferFinishDto;
import com.belvatro.customer.repository.ICardRepository;
import com.belvatro.customer.repository.ICustomerRepository;
import com.belvatro.customer.repository.INoticeRepository;
import com.belvatro.customer.repository.ITransferRepository;
import com.belvatro.customer.service.TransferService;
import com.belvatro.customer.valueEntity.Amount;
import com.belvatro.customer.vo.TransferVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TransferServiceImpl implements TransferService {

    private ITransferRepository transferRepository;

    private ICardRepository cardRepository;

    private ICustomerRepository customerRepository;

    private INoticeRepository noticeRepository;

    @Autowired
    public void setNoticeRepository(INoticeRepository noticeRepository) {
        this.noticeRepository = noticeRepository;
    }

    @Autowired
    public void setCustomerRepository(ICustomerRepository customerRepository) {
        this.customerRepository = customerRepository;
    }

    @Autowired
    public void setCardRepository(ICardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    @Autowired
    public void setTransferRepository(ITransferRepository transferRepository) {
        this.transferRepository = transferRepository;
    }

    @Override
    public BaseListVo<TransferVo> list(TransferDto dto) {
        Transfer transfer = new Transfer();
        transfer.setStatus(dto.getStatus());
        BaseListVo<Transfer> list = transferRepository.getList(transfer, dto.getPno(), dto.getPSize());
        BaseListVo<TransferVo> baseListVo = new BaseListVo<>();
        baseListVo.setPNo(dto.getPno());
        baseListVo.setPSize(dto.getPSize());
        baseListVo.setTotalCount(list.getTotalCount());
        List<TransferVo> voList = new ArrayList<>();
        if (list.getTotalCount() > 0) {
            // Card and customer data for the whole page come from two batched queries rather than
            // one query per transfer.
            List<String> cardNumbers = list.getList().stream().map(Transfer::getCardNumber).collect(Collectors.toList());
            List<Card> cardList = cardRepository.getByBankCardNumber(cardNumbers);
            // Keyed by bank card number so each transfer can find its card. Collectors.toMap
            // throws IllegalStateException if two returned cards share a number.
            Map<String, Card> cardMap = cardList.stream().collect(Collectors.toMap(
                    card -> card.getBankCardNumber(), card -> card
            ));
            List<Long> cardIds = cardList.stream().map(Card::getId).collect(Collectors.toList());
            Map<Long, Customer> customerMap = customerRepository.getByCardIdList(cardIds);

            Card card;
            for (Transfer t : list.getList()) {
                TransferVo vo = new TransferVo();
                // Matching properties are copied first, then amount is overwritten with a float
                // value.
                BeanUtils.copyProperties(t, vo);
                vo.setAmount(t.getAmount().getAmount().floatValue());
                card = cardMap.get(t.getCardNumber());
                // Transfers whose card number matches no card keep no card id, balance, name or
                // phone.
                if (card != null) {
                    vo.setCardId(card.getId());
                    vo.setCardBalance(card.getBalance().getAmount().floatValue());
                    Customer customer = customerMap.get(card.getId());
                    if (customer != null) {
                        vo.setName(customer.getBasicInfo().getName());
                        vo.setPhone(customer.getBasicInfo().getPhone());
                    }
                }
                voList.add(vo);
            }
        }
        baseListVo.setList(voList);
        return baseListVo;
    }

    @Override
    public void changeStatus(long id, int status) {
        Transfer transfer = new Transfer();
        transfer.setId(id);
        transfer.setStatus(status);
        // Only the id and the new status are set, so the repository receives nothing else to
        // change.
        transferRepository.changeStatus(transfer);
    }

    @Override
    @Transactional(transactionManager = "customerTransactionManager")
    public void finish(TransferFinishDto dto) {
        Transfer transfer = transferRepository.getById(dto.getTransferId());
        // Status 2 marks a finished transfer, and finishing it again is rejected before anything
        // is written.
        if (Integer.valueOf(2).equals(transfer.getStatus())) {
            throw new ApplicationException(RetEnum.RequestInvalid.getCode(), "转账已完成");
        }
        transfer.setStatus(2);
        transfer.setReceiveCardAccount(dto.getAccountName());
        // A missing fee is stored as a zero amount, and the fee amount carries no currency.
        transfer.setServiceCharge(new Amount(dto.getServiceCharge() == null ? BigDecimal.ZERO : BigDecimal.valueOf(dto.getServiceCharge()), null, null));
        transferRepository.update(transfer);
        List<Card> sdgList = cardRepository.getByBankCardNumber(Collections.singletonList(transfer.getCardNumber()));
        if (sdgList.size() == 0) {
            throw new ApplicationException(RetEnum.DataEmpty.getCode(), "Acme卡号错误");
        }
        Card sdgCard = sdgList.get(0);
        BigDecimal balance = sdgCard.getBalance().getAmount();
        // Balances are running values: with a card balance of 1000, a transfer of 200 and a fee of
        // 5, the transfer bill records 800, the fee bill records 795, and the card is saved with
        // 795.
        balance = balance.subtract(transfer.getAmount().getAmount());
        //bill
        Bill transferBill = new Bill(null, transfer.getReceiveCardNumber(), transfer.getAmount(), new Amount(balance, sdgCard.getBalance().getCurrency(), sdgCard.getBalance().getCurrencyCode()), dto.getRemark(), 1, new Date(), "manual", transfer.getReceiveCardAccount());
        sdgCard.addBill(transferBill);

        //service charge
        if (dto.getServiceCharge() != null && dto.getServiceCharge() > 0) {
            // The fee bill is written only for a positive fee and is charged after the transfer,
            // so its recorded balance already includes the transfer.
            balance = balance.subtract(BigDecimal.valueOf(dto.getServiceCharge()));
            Bill serviceChargeBill = new Bill(null, "", new Amount(BigDecimal.valueOf(dto.getServiceCharge()), null, null), new Amount(balance, sdgCard.getBalance().getCurrency(), sdgCard.getBalance().getCurrencyCode()), "扣除手续费", 1, new Date(), "manual", "Acme公司账户");
            sdgCard.addBill(serviceChargeBill);
        }
        // Both bills are written before the card's balance is replaced with the final running
        // value and the card is saved.
        cardRepository.addBillList(sdgCard);
        sdgCard.getBalance().setAmount(balance);
        cardRepository.updateCard(sdgCard);

        Customer customer = customerRepository.getByCardId(sdgCard.getId());
        // The receiving account name stands in for a missing receiving card number, and a fixed
        // placeholder stands in for a missing account name. The amount is prefixed with a currency
        // label.
        String content = String.format("申请人:%s\n接收账号:%s\n收款人:%s\n转出金额:%s\n状态:%s", customer.getBasicInfo().getName(), transfer.getReceiveCardNumber() == null ? transfer.getReceiveCardAccount() : transfer.getReceiveCardNumber(), transfer.getReceiveCardAccount() == null ? "未填写" : transfer.getReceiveCardAccount(), "PHP" + transfer.getAmount().getAmount(), "成功");
        Notice notice = new Notice(null, "资金回国", content, new Date(), 0);
        // The notice is addressed only to the owner of the debited card.
        notice.addCustomer(customer.getId());
        noticeRepository.add(notice);
    }
}
