/*
 * Reads and adds notices by passing straight through to the notice repository.
 */
package com.belvatro.customer.service.impl;

import com.belvatro.customer.domain.notice.Notice;
import com.belvatro.customer.repository.INoticeRepository;
import com.belvatro.customer.service.NoticeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoticeServiceImpl implements NoticeService {
    private INoticeRepository noticeRepository;

    @Autowired
    public void setNoticeRepository(INoticeRepository noticeRepository) {
        this.noticeRepository = noticeRepository;
    }

    @Override
    public List<Notice> getList() {
        // Uses a fixed first page of size 100, so further notices cannot be reached through this
        // method.
        return noticeRepository.getList(1, 100);
    }

    @Override
    public Notice addNotice(Notice notice) {
        return noticeRepository.add(notice);
    }
}
