/*
 * Tests the back-office account endpoints under the admin session: adding and editing accounts
 * through /user/edit, changing and resetting passwords, the menu tree, filtered and paged account
 * lists, and deleting an account. Passwords are checked by logging in with them. A new account can
 * log in with 123456, and the tests rely on that as the initial password.
 */
package com.belvatro.system.adm.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.constants.RetEnum;

import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class AccountControllerTest extends ApiTest {

    /**
     * Calling /user/edit without an id creates the account, and its id is then read back by
     * username.
     */
    private long addAccount(String username, String nickname, String userNumber, int status) throws Exception {
        data("/user/edit", "{'username':'" + username + "','nickname':'" + nickname + "','userNumber':'" + userNumber + "','status':" + status + "}");
        return jdbcTemplate.queryForObject("SELECT id FROM sys_account WHERE username = ?", Long.class, username);
    }

    private int loginCode(String username, String password) throws Exception {
        return read(login(username, password)).get("code").asInt();
    }

    @Test
    void changePasswordNeedsTheOldOneAndReplacesIt() throws Exception {
        addAccount("clerk", "C", "7", 1);
        // The clerk gets a session of its own, so the password change applies to the clerk and not
        // to the admin.
        Cookie clerk = login("clerk", "123456").getResponse().getCookie("JSESSIONID");
        assertEquals(RetEnum.RequestInvalid.getCode(), call(clerk, "/user/changePassword", "{'oldPassword':'bad','newPassword':'n3w'}").get("code").asInt());
        assertEquals(0, call(clerk, "/user/changePassword", "{'oldPassword':'123456','newPassword':'n3w'}").get("code").asInt());
        // After the change, the old password fails and the new one works.
        assertEquals(RetEnum.LoginFailed.getCode(), loginCode("clerk", "123456"));
        assertEquals(0, loginCode("clerk", "n3w"));
    }

    @Test
    void menuTreePutsChildrenUnderTheirParents() throws Exception {
        JsonNode tree = data("/user/getMenuTree", "{}");
        // These counts come from the menu rows the database starts with, since no test adds any:
        // the second top node, id 3, holds two children, and the first of them is id 4.
        assertEquals(5, tree.size());
        assertEquals(3, tree.get(1).get("id").asInt());
        assertEquals(2, tree.get(1).get("children").size());
        assertEquals(4, tree.get(1).get("children").get(0).get("id").asInt());
    }

    @Test
    void queryUserFiltersAndCounts() throws Exception {
        addAccount("alice", "Al", "100", 1);
        addAccount("bob", "Bo", "200", 0);
        // The filter 'lic' matches inside 'alice', so the username filter matches on a part of the
        // name.
        JsonNode page = data("/user/queryUser", "{'username':'lic','pno':1,'psize':10}");
        assertEquals(1, page.get("totalCount").asInt());
        assertEquals("alice", page.get("list").get(0).get("username").asText());
        // The password field is left out of each listed account.
        assertFalse(page.get("list").get(0).has("password"));
        assertEquals("bob", data("/user/queryUser", "{'status':0,'pno':1,'psize':10}").get("list").get(0).get("username").asText());
        assertEquals("Bo", data("/user/queryUser", "{'userNumber':'200','pno':1,'psize':10}").get("list").get(0).get("nickname").asText());
        JsonNode all = data("/user/queryUser", "{'pno':2,'psize':2}");
        // The total is three because the admin account is counted as well, so page 2 of size 2
        // holds only the last account.
        assertEquals(3, all.get("totalCount").asInt());
        assertEquals(1, all.get("list").size());
    }

    @Test
    void editAddsThenChangesAnAccount() throws Exception {
        long id = addAccount("carl", "Ca", "300", 1);
        // The id of the account logged in for the test, 1, is written as the creator.
        assertEquals(1L, jdbcTemplate.queryForObject("SELECT create_by FROM sys_account WHERE id = ?", Long.class, id));
        data("/user/edit", "{'id':" + id + ",'username':'carlos','nickname':'Cx','userNumber':'301','status':0}");
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM sys_account WHERE id = ?", id);
        assertEquals("carlos", row.get("username"));
        assertEquals("Cx", row.get("nickname"));
        assertEquals("301", row.get("user_number"));
        assertEquals(0, row.get("status"));
        assertEquals(1L, row.get("modify_by"));
    }

    @Test
    void getUserListGivesTheNamedAccountsOrAll() throws Exception {
        long dan = addAccount("dan", "D", "400", 1);
        addAccount("eve", "E", "500", 1);
        JsonNode named = data("/user/getUserList", "{'userIds':[" + dan + "]}");
        assertEquals(1, named.size());
        assertEquals("dan", named.get(0).get("username").asText());
        // Without userIds, the call gives every account: the two added here and the admin.
        assertEquals(3, data("/user/getUserList", "{}").size());
    }

    @Test
    void initPasswordRestoresTheInitialOneAndDeleteUserRemovesTheAccount() throws Exception {
        long id = addAccount("fay", "F", "600", 1);
        // The password column holds an MD5 hash, so this sets a password other than the initial
        // one.
        jdbcTemplate.update("UPDATE sys_account SET password = MD5('other') WHERE id = ?", id);
        data("/user/initPassword", "{'id':" + id + "}");
        assertEquals(0, loginCode("fay", "123456"));
        data("/user/deleteUser", "{'id':" + id + "}");
        // The query returns null when it finds no row, so this checks that the row is gone.
        assertNull(jdbcTemplate.query("SELECT id FROM sys_account WHERE id = ?", rs -> rs.next() ? rs.getLong(1) : null, id));
        assertEquals(RetEnum.LoginFailed.getCode(), loginCode("fay", "123456"));
    }
}
