/*
 * Adds two banks through the API, checks that the list holds both with the first one added in
 * first place, then deletes that one and checks that only the other remains.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BankControllerTest extends ApiTest {

    @Test
    void addListAndDeleteBanks() throws Exception {
        JsonNode bank = data("/bank/add", "{'bankName':'BDO'}");
        data("/bank/add", "{'bankName':'BPI'}");
        JsonNode list = data("/bank/list", "{}");
        assertEquals(2, list.size());
        // The whole object returned by the add call must equal the first list entry, id included.
        assertEquals(bank, list.get(0));
        data("/bank/delete", "{'id':" + bank.get("id") + "}");
        // After BDO is deleted, BPI moves up to the first place.
        assertEquals("BPI", data("/bank/list", "{}").get(0).get("bankName").asText());
        assertEquals(1, data("/bank/list", "{}").size());
    }
}
