/*
 * Stores a batch of bills for one card and lists a card's bills through BillService. batchAdd
 * converts each BillDto with toCardBill and passes the whole list to the service in one call,
 * along with 0L and the card id. list asks the service for bills of the card with fixed paging
 * values and wraps each in a BillVo. Both endpoints reuse BatchAddBillDto, and list reads only its
 * card id.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.dto.BatchAddBillDto;
import com.belvatro.customer.dto.BillDto;
import com.belvatro.customer.service.BillService;
import com.belvatro.customer.vo.BillVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("bill")
public class BillController {
    private BillService billService;

    @Autowired
    public void setBillService(BillService billService) {
        this.billService = billService;
    }

    @RequestMapping("batchAdd")
    public Response<String> addBill(@RequestBody BatchAddBillDto dto) {
        List<Bill> list = new ArrayList<>();
        // Every bill is converted before the service is called, so a conversion that throws stores
        // nothing; the loop needs a non-null bill list.
        for (BillDto billDto : dto.getBillList()) {
            list.add(billDto.toCardBill());
        }
        billService.addBill(list, 0L,dto.getCardId());
        return Response.success("");
    }

    @RequestMapping("list")
    public Response<List<BillVo>> getList(@RequestBody BatchAddBillDto dto){
        // The paging values are fixed at 1 and 1000, so a caller cannot ask for any other page.
        BaseListVo<Bill> baseListVo =  billService.getList(dto.getCardId(),1,1000);
        List<BillVo> billVoList = new ArrayList<>();
        for (Bill bill : baseListVo.getList()) {
            billVoList.add(new BillVo(bill));
        }
        return Response.success(billVoList);
    }
}
