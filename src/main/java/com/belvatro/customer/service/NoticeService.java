/*
 * Declares listing notices and adding one notice, returning a Notice.
 */
package com.belvatro.customer.service;

import com.belvatro.customer.domain.notice.Notice;

import java.util.List;

public interface NoticeService {
    List<Notice> getList();

    Notice addNotice(Notice notice);
}
