/*
 * Tests logging in and out, and checks that requests without a logged-in session cookie are
 * answered with NotLogin before any controller runs.
 */
package com.belvatro.system.adm.controller;

import com.belvatro.ApiTest;
import com.lucien.framework.common.constants.RetEnum;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class LoginControllerTest extends ApiTest {

    @Test
    void loginSetsASessionCookieThatOpensTheOtherPaths() throws Exception {
        // session must already hold a cookie when the test starts.
        assertNotNull(session);
        assertEquals(0, call("/bank/list", "{}").get("code").asInt());
    }

    @Test
    void wrongPasswordUnknownNameAndDisabledAccountAreRefused() throws Exception {
        // A disabled account with status 0 and a known password, so only its status can make the
        // login fail.
        jdbcTemplate.update("INSERT INTO sys_account (username, password, status) VALUES ('off', MD5('pw'), 0)");
        String[][] tries = {{"admin", "bad"}, {"nobody", "123456"}, {"off", "pw"}};
        for (String[] attempt : tries) {
            MvcResult result = login(attempt[0], attempt[1]);
            assertEquals(RetEnum.LoginFailed.getCode(), read(result).get("code").asInt());
            // A refused login sets no JSESSIONID cookie.
            assertNull(result.getResponse().getCookie("JSESSIONID"));
        }
    }

    @Test
    void logoutEndsTheSession() throws Exception {
        call("/logout", "{}");
        // After logout, the same cookie no longer opens the bank list.
        assertEquals(RetEnum.NotLogin.getCode(), call("/bank/list", "{}").get("code").asInt());
    }

    @Test
    void aRequestWithoutALoggedInCookieReachesNoController() throws Exception {
        assertEquals(RetEnum.NotLogin.getCode(), read(mockMvc.perform(post("/bank/list")).andReturn()).get("code").asInt());
        assertEquals(RetEnum.NotLogin.getCode(), call(new Cookie("JSESSIONID", "unknown"), "/bank/add", "{'bankName':'X'}").get("code").asInt());
        // An empty bank table proves that the add sent with the unknown cookie never ran.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM bank", Integer.class));
    }
}
