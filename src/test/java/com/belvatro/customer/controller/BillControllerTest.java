/*
 * Checks that a batch of bills for one card is stored and listed newest first, and that the card's
 * balance becomes the balance of the bill with the latest time. It also reads a page of the list
 * from the service directly.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.service.BillService;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.domain.BaseListVo;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BillControllerTest extends ApiTest {
    @Autowired
    private BillService billService;

    @Test
    void batchAddStoresTheBillsAndSetsTheBalanceToTheLatestOnes() throws Exception {
        jdbcTemplate.update("INSERT INTO card (type, bank_card_number, balance, currency, status) VALUES (2, 'B9', 0, 'PHP', 1)");
        // queryForObject needs exactly one row, so this relies on the card inserted above being
        // the only one in the table.
        long id = jdbcTemplate.queryForObject("SELECT id FROM card", Long.class);
        data("/bill/batchAdd", "{'cardId':" + id + ",'billList':["
                + "{'amount':50,'balance':150,'currency':'PHP','time':'2026-02-01','remark':'newest'},"
                + "{'amount':100,'balance':100,'currency':'PHP','time':'2026-01-01','remark':'oldest'}]}");
        JsonNode bills = data("/bill/list", "{'cardId':" + id + "}");
        assertEquals(2, bills.size());
        assertEquals("newest", bills.get(0).get("remark").asText());
        assertEquals(150.0, bills.get(0).get("balance").asDouble());
        // The bill with the later time carries balance 150, and that value becomes the card
        // balance even though this bill was sent first in the batch.
        assertEquals(0, new BigDecimal("150").compareTo(jdbcTemplate.queryForObject("SELECT balance FROM card", BigDecimal.class)));
        // Page 2 of size 1 holds only the older of the two bills, while the total count still
        // covers both.
        BaseListVo<Bill> page = billService.getList(id, 2, 1);
        assertEquals(2, page.getTotalCount());
        assertEquals(1, page.getList().size());
        assertEquals("oldest", page.getList().get(0).getRemark());
    }
}
