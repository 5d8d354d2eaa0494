/*
 * Tests the customer endpoints on customers inserted with one login account each, plus agreement,
 * service and card-link rows where a test needs them. The tests cover filtering and paging the
 * list, updating a customer together with its account, agreement and service, finding the owner of
 * a card, creating and reading the customer's SDG card, and adding and unlinking a bank card.
 * Missing required fields are checked through the reply code rather than the data.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.constants.RetEnum;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CustomerControllerTest extends ApiTest {

    /**
     * Writes the customer row and an account row with status 1, tied to the customer by
     * customer_id.
     */
    private void addCustomer(long id, String name, String phone, String username) {
        jdbcTemplate.update("INSERT INTO customer (id, name, phone) VALUES (?, ?, ?)", id, name, phone);
        jdbcTemplate.update("INSERT INTO customer_account (customer_id, username, status) VALUES (?, ?, 1)", id, username);
    }

    @Test
    void listFiltersByEachFieldAndPages() throws Exception {
        addCustomer(1, "Ana Reyes", "0917", "ana");
        addCustomer(2, "Ben Cruz", "0918", "ben");
        jdbcTemplate.update("INSERT INTO customer_agreement (customer_id, number) VALUES (2, 'AG-2')");
        jdbcTemplate.update("INSERT INTO customer_service (customer_id, service_name, seller) VALUES (1, 'remit', 'S1')");
        // Each filter picks out one customer: the name matches on the part 'Ana', the agreement
        // number reaches customer 2 through customer_agreement, and the seller reaches customer 1
        // through customer_service.
        assertEquals(1, data("/customer/list", "{'name':'Ana'}").get("list").get(0).get("id").asInt());
        assertEquals(2, data("/customer/list", "{'username':'ben'}").get("list").get(0).get("id").asInt());
        assertEquals(2, data("/customer/list", "{'phone':'0918'}").get("list").get(0).get("id").asInt());
        assertEquals("AG-2", data("/customer/list", "{'agreementNumber':'AG-2'}").get("list").get(0).get("agreementNumber").asText());
        assertEquals("remit", data("/customer/list", "{'seller':'S1'}").get("list").get(0).get("serviceName").asText());
        // With one row per page, page 2 holds the second of the two customers, Ben Cruz, while
        // totalCount still counts both.
        JsonNode page = data("/customer/list", "{'pno':2,'psize':1}");
        assertEquals(2, page.get("totalCount").asInt());
        assertEquals("Ben Cruz", page.get("list").get(0).get("name").asText());
    }

    @Test
    void updateWritesEveryPartAndAddsWhatHasNoId() throws Exception {
        addCustomer(3, "Cy", "1", "cy");
        // This request carries no agreementId or serviceId, so the agreement and the service are
        // added as new rows.
        data("/customer/update", "{'id':3,'name':'Cyrus','phone':'2','username':'cyrus','status':0,"
                + "'agreementNumber':'AG-3','serviceName':'card','seller':'S3','payStatus':1}");
        JsonNode vo = data("/customer/list", "{}").get("list").get(0);
        assertEquals("Cyrus", vo.get("name").asText());
        assertEquals("2", vo.get("phone").asText());
        assertEquals("cyrus", vo.get("username").asText());
        assertEquals("AG-3", vo.get("agreementNumber").asText());
        assertEquals("S3", vo.get("seller").asText());
        assertEquals(0, jdbcTemplate.queryForObject("SELECT status FROM customer_account WHERE customer_id = 3", Integer.class));
        // The ids read back from the list make this update change those rows in place, and the row
        // count below proves that no second service row was added.
        data("/customer/update", "{'id':3,'name':'Cyrus','username':'cyrus','agreementId':" + vo.get("agreementId")
                + ",'agreementNumber':'AG-4','serviceId':" + vo.get("serviceId") + ",'serviceName':'loan'}");
        vo = data("/customer/list", "{}").get("list").get(0);
        assertEquals("AG-4", vo.get("agreementNumber").asText());
        assertEquals("loan", vo.get("serviceName").asText());
        // The second request sends no status, so the account keeps the 0 set by the first update.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT status FROM customer_account WHERE customer_id = 3", Integer.class));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM customer_service", Integer.class));
    }

    @Test
    void getByBankIdGivesTheCardOwner() throws Exception {
        addCustomer(4, "Dee", "44", "dee");
        jdbcTemplate.update("INSERT INTO customer_card (customer_id, card_id) VALUES (4, 40)");
        assertEquals("Dee", data("/customer/getByBankId", "{'id':40}").get("name").asText());
        // An id linked to no customer still gives data, but as an object whose id is null.
        assertTrue(data("/customer/getByBankId", "{'id':41}").get("id").isNull());
        // Without an id, the call is refused with RequestEmpty.
        assertEquals(RetEnum.RequestEmpty.getCode(), call("/customer/getByBankId", "{}").get("code").asInt());
    }

    @Test
    void sdgCardIsCreatedForTheCustomerAndGivenBack() throws Exception {
        addCustomer(5, "Eli", "55", "eli");
        // Before the card is created, the lookup gives an object with a null id rather than an
        // error.
        assertTrue(data("/customer/sdg/get", "{'id':5}").get("id").isNull());
        JsonNode card = data("/customer/sdg/create", "{'customerId':5,'currency':'PHP','currencyCode':'608'}");
        assertTrue(card.get("bankCardNumber").asText().startsWith("530408320005"));
        // The new card takes the customer's name as its cardholder and starts at a balance of
        // zero.
        assertEquals("Eli", card.get("cardholder").asText());
        assertEquals(0.0, card.get("balance").asDouble());
        JsonNode stored = data("/customer/sdg/get", "{'id':5}");
        assertEquals(card.get("id"), stored.get("id"));
        assertEquals("PHP", stored.get("currency").asText());
    }

    @Test
    void bankCardIsAddedGivenBackAndUnlinked() throws Exception {
        addCustomer(6, "Fe", "66", "fe");
        JsonNode card = data("/customer/bankCard/add", "{'customerId':6,'legalCardNumber':'L6','bankCardNumber':'B6','depositBank':'BDO',"
                + "'cardholder':'Fe','balance':12.5,'currency':'PHP','validateDate':'2030-01-01'}");
        JsonNode stored = data("/customer/bankCard/get", "{'id':6}");
        assertEquals(card.get("id"), stored.get("id"));
        assertEquals("B6", stored.get("bankCardNumber").asText());
        assertEquals(12.5, stored.get("balance").asDouble());
        // Unlinking needs the customerId as well as the card id; without it, the reply is
        // RequestEmpty.
        assertEquals(RetEnum.RequestEmpty.getCode(), call("/customer/deleteCard", "{'id':" + card.get("id") + "}").get("code").asInt());
        data("/customer/deleteCard", "{'id':" + card.get("id") + ",'customerId':6}");
        assertTrue(data("/customer/bankCard/get", "{'id':6}").get("id").isNull());
    }
}
