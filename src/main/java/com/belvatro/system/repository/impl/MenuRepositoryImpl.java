/*
 * Reads an account's menus through the sys_account_menu link table, as a flat list.
 */
package com.belvatro.system.repository.impl;

import com.belvatro.system.domain.menu.model.MenuModel;
import com.belvatro.system.repository.IMenuRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class MenuRepositoryImpl implements IMenuRepository {
    private JdbcTemplate jdbcTemplate;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public List<MenuModel> getListByAccountId(Long accountId) {
        // The join keeps only menus linked to the account, sorted by sort and then id so equal
        // sort values keep a fixed order; the mapper turns parent_id into parentId and leaves
        // children null for the service to fill.
        return jdbcTemplate.query("SELECT m.* FROM sys_menu m JOIN sys_account_menu am ON am.menu_id = m.id WHERE am.account_id = ? ORDER BY m.sort, m.id",
                new BeanPropertyRowMapper<>(MenuModel.class), accountId);
    }
}
