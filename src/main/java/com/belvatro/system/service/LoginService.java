package com.belvatro.system.service;

import com.belvatro.system.domain.login.model.LoginModel;

public interface LoginService {
    LoginModel login(String username, String password);

    void logout(String sessionId);

    /**
     * The logged-in session of that id, or null when there is none.
     */
    LoginModel getCurrentAccount(String sessionId);
}
