/*
 * Base for API tests: before each test it empties the program's tables, keeps only account 1 and
 * resets it, then logs in so later calls carry that session's cookie. Helpers post JSON bodies
 * through MockMvc and read the JSON reply, and data also requires code 0.
 */
package com.belvatro;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The whole program on MariaDB, in a database of the tests' own, called through its HTTP paths after a real login.
 */
@SpringBootTest(properties = {"DB_NAME=omp_adm_test", "upload.path=target/test-uploads"})
@AutoConfigureMockMvc
public abstract class ApiTest {
    // Tables emptied before each test; sys_account is handled apart so that account 1 remains.
    private static final String[] TABLES = {"customer", "customer_account", "customer_agreement", "customer_service",
            "customer_card", "card", "bill", "transfer", "notice", "notice_customer", "bank", "file"};

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    protected final ObjectMapper objectMapper = new ObjectMapper();

    protected Cookie session;

    @BeforeEach
    void cleanAndLogin() throws Exception {
        for (String table : TABLES) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // Account 1 is kept and given a known password and enabled status, because the login below
        // uses it.
        jdbcTemplate.update("DELETE FROM sys_account WHERE id <> 1");
        jdbcTemplate.update("UPDATE sys_account SET password = MD5('123456'), status = 1 WHERE id = 1");
        // The JSESSIONID cookie from the login reply is what the interceptor checks on later
        // calls.
        session = login("admin", "123456").getResponse().getCookie("JSESSIONID");
    }

    // The values are pasted into the body as they are, so they must not contain quotes.
    protected MvcResult login(String username, String password) throws Exception {
        return mockMvc.perform(post("/login").contentType(MediaType.APPLICATION_JSON)
                .content(json("{'username':'" + username + "','password':'" + password + "'}"))).andReturn();
    }

    /**
     * Posts the body, with single quotes standing for double ones, and gives the reply.
     */
    protected JsonNode call(String path, String body) throws Exception {
        return call(session, path, body);
    }

    protected JsonNode call(Cookie cookie, String path, String body) throws Exception {
        MvcResult result = mockMvc.perform(post(path).cookie(cookie).contentType(MediaType.APPLICATION_JSON).content(json(body))).andReturn();
        return read(result);
    }

    // Reads the body as UTF-8 so non-ASCII messages decode correctly.
    protected JsonNode read(MvcResult result) throws Exception {
        return objectMapper.readTree(result.getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JsonNode data(String path, String body) throws Exception {
        JsonNode reply = call(path, body);
        // A reply with a non-zero code fails the test with the whole reply in the message.
        if (reply.get("code").asInt() != 0) {
            throw new AssertionError(path + " failed: " + reply);
        }
        return reply.get("data");
    }

    // Every single quote becomes a double one, so text values cannot hold an apostrophe.
    private static String json(String body) {
        return body.replace('\'', '"');
    }
}
