/*
 * Tests the card endpoints against rows put straight into the card table: freezing and unfreezing,
 * updating the editable fields, and listing the cards that share a legal card number. Each test
 * reads back either the row itself or the getByLegal reply to see what the call changed.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CardControllerTest extends ApiTest {

    /**
     * Inserts an active PHP card held by Gil with balance 50, then returns its id by looking up
     * the bank card number, which each test keeps distinct.
     */
    private long addCard(String legalCardNumber, String bankCardNumber) {
        jdbcTemplate.update("INSERT INTO card (type, legal_card_number, bank_card_number, cardholder, balance, currency, status)"
                + " VALUES (2, ?, ?, 'Gil', 50, 'PHP', 1)", legalCardNumber, bankCardNumber);
        return jdbcTemplate.queryForObject("SELECT id FROM card WHERE bank_card_number = ?", Long.class, bankCardNumber);
    }

    @Test
    void frozenStatusFreezesTheCardAndAnyOtherUnfreezesIt() throws Exception {
        long id = addCard("L1", "B1");
        data("/card/frozen", "{'id':" + id + ",'status':2,'frozenRemark':'lost','frozenFile':9}");
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM card WHERE id = ?", id);
        assertEquals(2, row.get("status"));
        assertEquals("lost", row.get("frozen_remark"));
        // The column comes back as a Long, so the expected value must be 9L rather than 9.
        assertEquals(9L, row.get("frozen_file"));
        // Freezing must leave the fields it does not take, such as the cardholder, as they were.
        assertEquals("Gil", row.get("cardholder"));
        data("/card/frozen", "{'id':" + id + ",'status':1,'frozenRemark':'found'}");
        row = jdbcTemplate.queryForMap("SELECT * FROM card WHERE id = ?", id);
        assertEquals(1, row.get("status"));
        // Unfreezing still writes the remark that is sent with it.
        assertEquals("found", row.get("frozen_remark"));
    }

    @Test
    void updateChangesTheCardsFields() throws Exception {
        long id = addCard("L2", "B2");
        data("/card/update", "{'id':" + id + ",'legalCardNumber':'L2','bankCardNumber':'B2x','depositBank':'BPI',"
                + "'ownerShipPlace':'Manila','cardholder':'Gina','currency':'USD','validateDate':'2031-05-01'}");
        JsonNode card = data("/card/getByLegal", "{'legalCardNumber':'L2'}").get(0);
        assertEquals("B2x", card.get("bankCardNumber").asText());
        assertEquals("BPI", card.get("depositBank").asText());
        assertEquals("Manila", card.get("ownerShipPlace").asText());
        assertEquals("Gina", card.get("cardholder").asText());
        assertEquals("USD", card.get("currency").asText());
    }

    @Test
    void getByLegalListsTheCardsOfALegalCardNumber() throws Exception {
        addCard("L3", "B3");
        addCard("L3", "B4");
        addCard("L5", "B5");
        JsonNode cards = data("/card/getByLegal", "{'legalCardNumber':'L3'}");
        assertEquals(2, cards.size());
        // Cards come back in insertion order, so B4, added after B3, is second, and the L5 card is
        // left out.
        assertEquals("B4", cards.get(1).get("bankCardNumber").asText());
    }
}
