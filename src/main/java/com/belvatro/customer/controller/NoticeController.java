/*
 * Lists notices and creates new ones through NoticeService, turning each Notice into a NoticeVo by
 * copying properties with matching names and compatible types. add builds the Notice from the
 * request's id, title, content, publish time and all flag, then attaches the request's customer
 * ids. It replies with the notice as it stands after addNotice has run.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.notice.Notice;
import com.belvatro.customer.dto.NoticeDto;
import com.belvatro.customer.service.NoticeService;
import com.belvatro.customer.vo.NoticeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/notice")
public class NoticeController {
    private NoticeService noticeService;

    @Autowired
    public void setNoticeService(NoticeService noticeService) {
        this.noticeService = noticeService;
    }

    @RequestMapping("list")
    public Response<List<NoticeVo>> getList() {
        List<Notice> list = noticeService.getList();
        List<NoticeVo> noticeVoList = new ArrayList<>();
        for (Notice notice : list) {
            NoticeVo vo = new NoticeVo();
            BeanUtils.copyProperties(notice, vo);
            noticeVoList.add(vo);
        }
        return Response.success(noticeVoList);
    }

    @RequestMapping("add")
    public Response<NoticeVo> add(@RequestBody NoticeDto dto) {
        Notice notice = new Notice(dto.getId(), dto.getTitle(),
                dto.getContent(), dto.getPublishTime(), dto.getAll());
        // The customer id list is set apart from the constructor; the all flag passed above is
        // stored alongside it.
        notice.setCustomerIdList(dto.getCustomerId());
        noticeService.addNotice(notice);

        NoticeVo vo = new NoticeVo();
        // The copy runs after addNotice, so any field the service set on notice shows up in the
        // reply.
        BeanUtils.copyProperties(notice, vo);

        return Response.success(vo);
    }
}
