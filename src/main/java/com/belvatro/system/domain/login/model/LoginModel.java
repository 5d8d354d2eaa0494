/*
 * Pairs a session id with the account that logged in, as kept in LoginServiceImpl's session map.
 */
package com.belvatro.system.domain.login.model;

import com.belvatro.system.domain.account.model.AccountModel;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LoginModel {
    private String sessionId;
    private AccountModel account;
}
