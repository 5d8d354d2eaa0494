/*
 * Stores notices and their target customers with JDBC: add writes the notice row, takes the
 * generated id and then links each customer id to it in notice_customer, while getList reads one
 * page of notices, newest first, and fills each one's customer list with a further query. The
 * SimpleJdbcInsert is built when the JdbcTemplate is injected, so both work on one data source.
 */
package com.belvatro.customer.repository.impl;

import com.belvatro.customer.domain.notice.Notice;
import com.belvatro.customer.repository.INoticeRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

@Repository
public class NoticeRepositoryImpl implements INoticeRepository {
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts into the notice table and hands back the generated key of the id column; only the
     * four columns named in add are set.
     */
    private SimpleJdbcInsert noticeInsert;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        this.noticeInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName("notice").usingGeneratedKeyColumns("id");
    }

    @Override
    public Notice add(Notice notice) {
        // The generated id is set on the notice before any link row is written, since each link
        // row needs it.
        notice.setId(noticeInsert.executeAndReturnKey(new MapSqlParameterSource("title", notice.getTitle())
                .addValue("content", notice.getContent()).addValue("publish_time", notice.getPublishTime())
                .addValue("is_all", notice.getAll())).longValue());
        if (notice.getCustomerIdList() != null) {
            for (Long customerId : notice.getCustomerIdList()) {
                // INSERT IGNORE makes the database turn errors such as a duplicate key into
                // warnings, so a repeated id in the list does not abort the loop.
                jdbcTemplate.update("INSERT IGNORE INTO notice_customer (notice_id, customer_id) VALUES (?, ?)", notice.getId(), customerId);
            }
        }
        return notice;
    }

    @Override
    public List<Notice> getList(int pno, int psize) {
        // Page numbers count from 1: pno 3 with psize 10 gives OFFSET 20, rows 21 to 30; id breaks
        // ties between equal publish times so pages do not overlap.
        List<Notice> list = jdbcTemplate.query("SELECT * FROM notice ORDER BY publish_time DESC, id DESC LIMIT ? OFFSET ?",
                (rs, rowNum) -> new Notice(rs.getLong("id"), rs.getString("title"), rs.getString("content"),
                        rs.getTimestamp("publish_time"), rs.getObject("is_all", Integer.class)),
                psize, (pno - 1) * psize);
        // One extra query per notice on the page; a notice with no link rows gets an empty list.
        for (Notice notice : list) {
            notice.setCustomerIdList(jdbcTemplate.queryForList("SELECT customer_id FROM notice_customer WHERE notice_id = ? ORDER BY customer_id",
                    Long.class, notice.getId()));
        }
        return list;
    }
}
