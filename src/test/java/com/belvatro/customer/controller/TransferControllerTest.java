/*
 * Tests the transfer endpoints on a fixed setup: customer 8 owns one card with balance 1000,
 * transfers 1 and 2 from that card have status 1, and transfer 3 has status 3 and a card number
 * that matches no card. The tests cover listing transfers with the card and owner joined in,
 * setting a status, and finishing a transfer, which writes bills, lowers the card balance and
 * notifies the owner.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.constants.RetEnum;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TransferControllerTest extends ApiTest {
    private long cardId;

    @BeforeEach
    void addCustomerCardAndTransfers() {
        jdbcTemplate.update("INSERT INTO customer (id, name, phone) VALUES (8, 'Hal', '88')");
        jdbcTemplate.update("INSERT INTO card (type, bank_card_number, balance, currency, status) VALUES (1, 'SDG8', 1000, 'PHP', 1)");
        // queryForObject needs exactly one row, so this relies on the setup's card being the only
        // one in the table.
        cardId = jdbcTemplate.queryForObject("SELECT id FROM card", Long.class);
        jdbcTemplate.update("INSERT INTO customer_card (customer_id, card_id) VALUES (8, ?)", cardId);
        jdbcTemplate.update("INSERT INTO transfer (id, status, card_number, receive_card_number, amount, currency) VALUES"
                + " (1, 1, 'SDG8', 'R1', 300, 'PHP'), (2, 1, 'SDG8', 'R2', 100, 'PHP'), (3, 3, 'NONE', NULL, 50, 'PHP')");
    }

    private BigDecimal balance() {
        return jdbcTemplate.queryForObject("SELECT balance FROM card WHERE id = ?", BigDecimal.class, cardId);
    }

    @Test
    void listPagesByStatusWithTheCardAndItsOwner() throws Exception {
        JsonNode page = data("/transfer/list", "{'status':1,'pno':1,'psize':10}");
        assertEquals(2, page.get("totalCount").asInt());
        JsonNode first = page.get("list").get(0);
        // Of the two transfers with status 1, transfer 2 is listed first.
        assertEquals(2, first.get("id").asInt());
        assertEquals(100.0, first.get("amount").asDouble());
        assertEquals(cardId, first.get("cardId").asLong());
        assertEquals(1000.0, first.get("cardBalance").asDouble());
        // The name and phone come from customer 8, who is linked through customer_card to the
        // transfer's card.
        assertEquals("Hal", first.get("name").asText());
        assertEquals("88", first.get("phone").asText());
        // Without a status filter, all three transfers are counted, including the one whose card
        // is unknown.
        assertEquals(3, data("/transfer/list", "{'pno':1,'psize':10}").get("totalCount").asInt());
    }

    @Test
    void changeStatusSetsTheStatus() throws Exception {
        data("/transfer/changeStatus", "{'id':1,'status':5}");
        assertEquals(5, jdbcTemplate.queryForObject("SELECT status FROM transfer WHERE id = 1", Integer.class));
    }

    @Test
    void finishRecordsTheBillsLowersTheBalanceAndNotifiesTheOwnerOnce() throws Exception {
        data("/transfer/finish", "{'transferId':1,'accountName':'Ivy','serviceCharge':5,'remark':'r'}");
        data("/transfer/finish", "{'transferId':2,'accountName':'Jo'}");
        // A second finish of transfer 1 is refused, so it writes no extra bill or notice.
        assertEquals(RetEnum.RequestInvalid.getCode(), call("/transfer/finish", "{'transferId':1,'serviceCharge':5}").get("code").asInt());
        JsonNode bills = data("/bill/list", "{'cardId':" + cardId + "}");
        assertEquals(3, bills.size());
        // Bills are listed newest first: 1000 minus the 300 of transfer 1 gives 700, minus its
        // service charge of 5 gives 695, and minus the 100 of transfer 2, finished with no charge,
        // gives 595.
        assertEquals(595.0, bills.get(0).get("balance").asDouble());
        assertEquals(695.0, bills.get(1).get("balance").asDouble());
        assertEquals(700.0, bills.get(2).get("balance").asDouble());
        assertEquals(0, new BigDecimal("595").compareTo(balance()));
        Map<String, Object> transfer = jdbcTemplate.queryForMap("SELECT * FROM transfer WHERE id = 1");
        assertEquals(2, transfer.get("status"));
        assertEquals("Ivy", transfer.get("receive_card_account"));
        // Each finished transfer sends one notice, so the owner has two.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM notice_customer WHERE customer_id = 8", Integer.class));
    }

    @Test
    void finishOnAnUnknownCardFailsAndChangesNothing() throws Exception {
        JsonNode reply = call("/transfer/finish", "{'transferId':3,'serviceCharge':1}");
        assertEquals(RetEnum.DataEmpty.getCode(), reply.get("code").asInt());
        assertEquals("Acme卡号错误", reply.get("message").asText());
        // The failed finish leaves the transfer's status, the card balance and the bill table as
        // they were.
        assertEquals(3, jdbcTemplate.queryForObject("SELECT status FROM transfer WHERE id = 3", Integer.class));
        assertEquals(0, new BigDecimal("1000").compareTo(balance()));
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM bill", Integer.class));
    }
}
