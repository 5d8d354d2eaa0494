/*
 * Reads and writes sys_account rows with JdbcTemplate, mapping them to AccountModel through one
 * shared row mapper. getList builds its WHERE clause from whichever filters are set, with the
 * values bound as parameters, and returns the total count together with one page; getListByIds
 * expands one placeholder per id. add and update let the database stamp times with NOW(), and
 * delete removes the account's menu links before the account itself.
 */
package com.belvatro.system.repository.impl;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.system.domain.account.model.AccountModel;
import com.belvatro.system.repository.IAccountRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class AccountRepositoryImpl implements IAccountRepository {
    /**
     * BeanPropertyRowMapper maps snake_case columns to camelCase properties, such as user_number
     * to userNumber; it is set up once and reused by every query here.
     */
    private static final RowMapper<AccountModel> MAPPER = new BeanPropertyRowMapper<>(AccountModel.class);

    private JdbcTemplate jdbcTemplate;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public AccountModel getByUsername(String username) {
        // Returns null instead of throwing when no account has that username; if several rows
        // match, the first is taken.
        List<AccountModel> list = jdbcTemplate.query("SELECT * FROM sys_account WHERE username = ?", MAPPER, username);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public AccountModel getById(Long id) {
        List<AccountModel> list = jdbcTemplate.query("SELECT * FROM sys_account WHERE id = ?", MAPPER, id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public BaseListVo<AccountModel> getList(String username, String nickname, String userNumber, Integer status, int pno, int psize) {
        // 1 = 1 lets every filter start with AND whether or not another came before it.
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        if (StringUtils.hasText(username)) {
            where.append(" AND username LIKE ?");
            // Username and nickname match anywhere in the value, so nickname ad becomes LIKE %ad%;
            // blank or whitespace-only filters are skipped by hasText.
            args.add("%" + username + "%");
        }
        if (StringUtils.hasText(nickname)) {
            where.append(" AND nickname LIKE ?");
            args.add("%" + nickname + "%");
        }
        if (StringUtils.hasText(userNumber)) {
            where.append(" AND user_number = ?");
            args.add(userNumber);
        }
        if (status != null) {
            where.append(" AND status = ?");
            args.add(status);
        }
        BaseListVo<AccountModel> page = new BaseListVo<>();
        page.setPNo(pno);
        page.setPSize(psize);
        // The count uses only the filter arguments, so the page arguments are added after it; both
        // queries share the same WHERE text, so the total counts the same rows the pages come
        // from.
        page.setTotalCount(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sys_account" + where, Long.class, args.toArray()));
        args.add(psize);
        // pno counts from 1: pno 1 gives OFFSET 0.
        args.add((pno - 1) * psize);
        page.setList(jdbcTemplate.query("SELECT * FROM sys_account" + where + " ORDER BY id LIMIT ? OFFSET ?", MAPPER, args.toArray()));
        return page;
    }

    @Override
    public List<AccountModel> getListByIds(List<Long> ids) {
        // A null or empty list returns every account rather than none.
        if (CollectionUtils.isEmpty(ids)) {
            return jdbcTemplate.query("SELECT * FROM sys_account ORDER BY id", MAPPER);
        }
        // One placeholder per id, so three ids give ?,?,? and IN never gets an empty list.
        String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
        return jdbcTemplate.query("SELECT * FROM sys_account WHERE id IN (" + marks + ") ORDER BY id", MAPPER, ids.toArray());
    }

    @Override
    public void add(AccountModel account) {
        // The caller must pass an already hashed password; create_time and modify_time come from
        // the database clock.
        jdbcTemplate.update("INSERT INTO sys_account (username, password, nickname, user_number, status, create_by, create_time, modify_by, modify_time) VALUES (?, ?, ?, ?, ?, ?, NOW(), ?, NOW())",
                account.getUsername(), account.getPassword(), account.getNickname(), account.getUserNumber(),
                account.getStatus() == null ? AccountModel.STATUS_ENABLED : account.getStatus(), account.getCreateBy(), account.getModifyBy());
    }

    @Override
    public void update(AccountModel account) {
        // COALESCE keeps the stored status when the given one is null; the password is not touched
        // here.
        jdbcTemplate.update("UPDATE sys_account SET username = ?, nickname = ?, user_number = ?, status = COALESCE(?, status), modify_by = ?, modify_time = NOW() WHERE id = ?",
                account.getUsername(), account.getNickname(), account.getUserNumber(), account.getStatus(), account.getModifyBy(), account.getId());
    }

    @Override
    public void updatePassword(Long id, String password) {
        jdbcTemplate.update("UPDATE sys_account SET password = ? WHERE id = ?", password, id);
    }

    @Override
    public void delete(Long id) {
        // Menu links go first so none is left naming a removed account.
        jdbcTemplate.update("DELETE FROM sys_account_menu WHERE account_id = ?", id);
        jdbcTemplate.update("DELETE FROM sys_account WHERE id = ?", id);
    }
}
