/*
 * Exposes bank records over HTTP, with each endpoint delegating to BankService and wrapping its
 * reply in Response.success. list turns every Bank into a BankVo by copying same-named properties.
 * add builds a Bank that holds only the requested name and returns what the service hands back.
 * delete forwards the request's id. No request is checked here before it reaches the service.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.bank.Bank;
import com.belvatro.customer.dto.BankDto;
import com.belvatro.customer.service.BankService;
import com.belvatro.customer.vo.BankVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("bank")
public class BankController {

    private BankService bankService;
    @Autowired
    public void setBankService(BankService bankService) {
        this.bankService = bankService;
    }

    @RequestMapping("list")
    public Response<List<BankVo>> getList() {
        List<Bank> bankList = bankService.getAll();
        List<BankVo> voList = new ArrayList<>();
        for (Bank bank : bankList) {
            BankVo bankVo = new BankVo();
            // copyProperties copies each readable property of bank into the writable BankVo
            // property with the same name and a compatible type; Bank properties that BankVo lacks
            // are dropped.
            BeanUtils.copyProperties(bank,bankVo);
            voList.add(bankVo);
        }
        return Response.success(voList);
    }

    @RequestMapping("add")
    public Response<BankVo> add(@RequestBody BankDto dto) {
        Bank bank = new Bank();
        bank.setBankName(dto.getBankName());
        // The Bank returned by the service replaces the local one, so the reply shows the
        // service's result rather than only the name sent in.
        bank = bankService.add(bank);
        BankVo bankVo = new BankVo();
        BeanUtils.copyProperties(bank, bankVo);
        return Response.success(bankVo);
    }

    @RequestMapping("delete")
    public Response<String> delete(@RequestBody BankDto dto) {
        bankService.delete(dto.getId());
        // The empty string is only the success payload; the reply carries no data.
        return Response.success("");
    }
}
