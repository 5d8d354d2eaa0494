/*
 * Offers admin endpoints for customers and their cards, with each one delegating to
 * CustomerService. update builds a Customer aggregate from one flat request: the account, basic
 * info, agreement and a single service entry. The card endpoints fetch or create a customer's sdg
 * card, fetch the first bank card, add or delete bank cards, and find the customer that owns a
 * bank card id. Lookups that find no card reply with success and an empty CardVo, while deleteCard
 * and getByBankId reject missing ids with RetEnum.RequestEmpty before the service is called.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.domain.card.CardFactory;
import com.belvatro.customer.domain.customer.Account;
import com.belvatro.customer.domain.customer.Agreement;
import com.belvatro.customer.domain.customer.BasicInfo;
import com.belvatro.customer.domain.customer.Customer;
import com.belvatro.customer.domain.customer.ServiceInfo;
import com.belvatro.customer.dto.CardDto;
import com.belvatro.customer.dto.CustomerDto;
import com.belvatro.customer.dto.SearchCustomerDto;
import com.belvatro.customer.dto.UpdateCustomerDto;
import com.belvatro.customer.service.CustomerService;
import com.belvatro.customer.valueEntity.Amount;
import com.belvatro.customer.vo.CardVo;
import com.belvatro.customer.vo.CustomerVo;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/customer")
public class CustomerController {
    private CustomerService customerService;

    @Autowired
    public void setCustomerService(CustomerService customerService) {
        this.customerService = customerService;
    }

    @RequestMapping("/list")
    public Response<BaseListVo<CustomerVo>> getCustomerList(@RequestBody SearchCustomerDto dto) {
        BaseListVo<CustomerVo> customerList = customerService.getCustomerList(dto);
        return Response.success(customerList);
    }

    @RequestMapping("/update")
    public Response<String> update(@RequestBody UpdateCustomerDto dto) {
        Customer customer = new Customer();
        customer.setId(dto.getId());
        // Only the account id and the username come from the request; the two nulls leave the
        // other constructor arguments unset.
        Account account = new Account(dto.getAccountId(),dto.getUsername(),null,null);
        // A null status skips both calls, so the Account keeps the status its constructor gave it.
        if(dto.getStatus()!=null){
            // status 1 enables the account, any other value disables it
            if(dto.getStatus().equals(Account.STATUS_ENABLED)){
                account.enable();
            } else {
                account.disable();
            }
        }
        BasicInfo basicInfo = new BasicInfo(dto.getName(),dto.getPhone());
        Agreement agreement = new Agreement(dto.getAgreementId(),dto.getAgreementNumber(),dto.getAgreementFileId()
                ,dto.getAgreementStartDate(), dto.getAgreementEndDate());
        ServiceInfo serviceInfo = new ServiceInfo(dto.getServiceId(),dto.getServiceName(),
                dto.getSeller(),dto.getPayStatus(),dto.getPayPic());
        customer.setAgreement(agreement);
        customer.setAccount(account);
        // The request carries fields for exactly one service, so this single ServiceInfo is the
        // only one added.
        customer.addService(serviceInfo);
        customer.setBasicInfo(basicInfo);
        customerService.updateCustomerInfo(customer);
        return Response.success("");
    }

    @RequestMapping("/sdg/get")
    public Response<CardVo> getSdgCard(@RequestBody CustomerDto dto) {
        Card sdgCard = customerService.getSdgCard(dto.getId());
        // A customer with no sdg card still gets a success reply holding an empty CardVo, so
        // callers must check its fields rather than the result code.
        if(sdgCard!=null) {
            return Response.success(new CardVo(sdgCard));
        } else {
            return Response.success(new CardVo());
        }
    }

    @RequestMapping("/sdg/create")
    public Response<CardVo> createSdgCard(@RequestBody CardDto dto) {
        Card sdgCard = customerService.createSdgCard(dto.getCustomerId(),dto.getCurrency(),dto.getCurrencyCode());
        return Response.success(new CardVo(sdgCard));
    }

    @RequestMapping("/bankCard/get")
    public Response<CardVo> getBankCard(@RequestBody CustomerDto dto) {
        List<Card> bankCardList = customerService.getBankCardList(dto.getId());
        // Only the first card in the list is returned even when the customer has several, and an
        // empty list gives an empty CardVo.
        if(bankCardList.size()>0){
            return Response.success(new CardVo(bankCardList.get(0)));
        } else {
            return Response.success(new CardVo());
        }
    }

    @RequestMapping("deleteCard")
    public Response<String> deleteCard(@RequestBody CardDto dto){
        // The card id and the customer id are both required; if either is missing the request
        // fails before the service is called.
        if(dto.getId()==null || dto.getCustomerId()==null){
            return Response.failed(RetEnum.RequestEmpty);
        }
        customerService.deleteBankCard(dto.getCustomerId(),dto.getId());
        return Response.success("");
    }

    @RequestMapping("/bankCard/add")
    public Response<CardVo> addBankCard(@RequestBody CardDto dto){
        Card bankCard = CardFactory.createBankCard(dto.getLegalCardNumber(), dto.getBankCardNumber(),
                dto.getDepositBank(),dto.getOwnerShipPlace(),
                dto.getCardholder(),dto.getLegalCardPic(),
                new Amount(BigDecimal.valueOf(dto.getBalance()),
                        dto.getCurrency(),
                        dto.getCurrencyCode()) );
        bankCard.setValidateDate(dto.getValidateDate());
        // Only the id is set on this Customer, so addBankCard gets no other customer fields from
        // this controller.
        Customer customer = new Customer();
        customer.setId(dto.getCustomerId());
        customerService.addBankCard(customer,bankCard);
        // The reply is built from the bankCard object passed to addBankCard, so it includes any
        // change the service made to it.
        return Response.success(new CardVo(bankCard));
    }

    @RequestMapping("/getByBankId")
    public Response<CustomerVo> getByBankId(@RequestBody CardDto dto){
        if(dto.getId()==null){
            return Response.failed(RetEnum.RequestEmpty);
        }
        CustomerVo vo = customerService.getByBankCardId(dto.getId());
        return Response.success(vo);
    }
}
