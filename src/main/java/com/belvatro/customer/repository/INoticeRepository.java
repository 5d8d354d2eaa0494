package com.belvatro.customer.repository;

import com.belvatro.customer.domain.notice.Notice;

import java.util.List;

public interface INoticeRepository {
    /**
     * Stores the notice and the customers it is for, and sets its new id.
     */
    Notice add(Notice notice);

    /**
     * A page of notices, newest first.
     */
    List<Notice> getList(int pno, int psize);
}
