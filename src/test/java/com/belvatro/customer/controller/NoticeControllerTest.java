/*
 * Adds one notice for all customers and one for customers 8 and 9, then checks that the list puts
 * the later publish time first and gives back the customer ids of the targeted notice.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NoticeControllerTest extends ApiTest {

    @Test
    void addStoresTheNoticeForItsCustomersAndListGivesTheNewestFirst() throws Exception {
        data("/notice/add", "{'title':'old','content':'a','publishTime':'2026-01-01','all':1}");
        JsonNode added = data("/notice/add", "{'title':'new','content':'b','publishTime':'2026-03-01','all':0,'customerId':[8,9]}");
        JsonNode list = data("/notice/list", "{}");
        assertEquals(2, list.size());
        assertEquals(added.get("id"), list.get(0).get("id"));
        assertEquals("new", list.get(0).get("title").asText());
        // The ids come back as a JSON array, in the order they were sent.
        assertEquals("[8,9]", list.get(0).get("customerIdList").toString());
        assertEquals(1, list.get(1).get("all").asInt());
    }
}
