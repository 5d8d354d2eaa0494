/*
 * Reads, adds and deletes bank rows through a JdbcTemplate. The insert helper is built when the
 * template is injected, so add needs that injection to have happened first.
 */
package com.belvatro.customer.repository.impl;

import com.belvatro.customer.domain.bank.Bank;
import com.belvatro.customer.repository.IBankRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

@Repository
public class BankRepositoryImpl implements IBankRepository {
    private JdbcTemplate jdbcTemplate;

    private SimpleJdbcInsert bankInsert;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        // SimpleJdbcInsert leaves out the generated id column and returns the key the database
        // creates.
        this.bankInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName("bank").usingGeneratedKeyColumns("id");
    }

    @Override
    public List<Bank> getAll() {
        // BeanPropertyRowMapper matches columns to Bank properties by name, so bank_name fills
        // bankName.
        return jdbcTemplate.query("SELECT * FROM bank ORDER BY id", new BeanPropertyRowMapper<>(Bank.class));
    }

    @Override
    public Bank add(Bank bank) {
        // BeanPropertySqlParameterSource supplies each table column from the Bank property with
        // the matching name.
        bank.setId(bankInsert.executeAndReturnKey(new BeanPropertySqlParameterSource(bank)).longValue());
        return bank;
    }

    @Override
    public void delete(Long id) {
        jdbcTemplate.update("DELETE FROM bank WHERE id = ?", id);
    }
}
