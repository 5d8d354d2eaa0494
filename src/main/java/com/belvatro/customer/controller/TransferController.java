/*
 * Forms a thin HTTP layer over TransferService. list passes the whole search request and returns
 * the service's paged BaseListVo unchanged. changeStatus forwards an id and a new status, and
 * finish hands its request object straight to the service. None of these endpoints checks its
 * input here, so any validation is left to TransferService.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.dto.TransferDto;
import com.belvatro.customer.dto.TransferFinishDto;
import com.belvatro.customer.service.TransferService;
import com.belvatro.customer.vo.TransferVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("transfer")
public class TransferController {
    private TransferService transferService;

    @Autowired
    public void setTransferService(TransferService transferService) {
        this.transferService = transferService;
    }

    @RequestMapping("list")
    public Response<BaseListVo<TransferVo>> list(@RequestBody TransferDto dto) {
        return Response.success(transferService.list(dto));
    }

    @RequestMapping("changeStatus")
    public Response<String> changeStatus(@RequestBody TransferDto dto) {
        // Only the id and status are read from the TransferDto; any other fields sent with it are
        // ignored.
        transferService.changeStatus(dto.getId(), dto.getStatus());
        return Response.success("");
    }

    @RequestMapping("finish")
    public Response<String> finish(@RequestBody TransferFinishDto dto) {
        transferService.finish(dto);
        return Response.success("");
    }
}
