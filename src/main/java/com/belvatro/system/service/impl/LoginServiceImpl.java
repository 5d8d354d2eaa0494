/*
 * Checks a username and password against stored accounts and, on success, stores a LoginModel
 * under a fresh session id; getCurrentAccount and logout use that id to find or drop it. Entries
 * leave the map only through logout.
 */
package com.belvatro.system.service.impl;

import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.exception.ApplicationException;
import com.belvatro.system.domain.account.model.AccountModel;
import com.belvatro.system.domain.login.model.LoginModel;
import com.belvatro.system.repository.IAccountRepository;
import com.belvatro.system.service.LoginService;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Keeps the logged-in sessions in memory, keyed by a random session id.
 */
@Service
public class LoginServiceImpl implements LoginService {
    /**
     * ConcurrentHashMap because logins, logouts and checks arrive on different request threads; it
     * rejects null keys, hence the null checks below.
     */
    private final Map<String, LoginModel> sessions = new ConcurrentHashMap<>();

    private IAccountRepository accountRepository;

    @Autowired
    public void setAccountRepository(IAccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public LoginModel login(String username, String password) {
        AccountModel account = username == null ? null : accountRepository.getByUsername(username);
        // An unknown user, a null password and a wrong one give the same LoginFailed error.
        if (account == null || password == null || !account.getPassword().equals(AccountModel.encryptPassword(password))) {
            throw new ApplicationException(RetEnum.LoginFailed.getCode(), RetEnum.LoginFailed.getMessage());
        }
        // Status is checked only after the password matches; any status other than 1, null
        // included, counts as disabled.
        if (!AccountModel.STATUS_ENABLED.equals(account.getStatus())) {
            throw new ApplicationException(RetEnum.LoginFailed.getCode(), "账号已停用");
        }
        // The id is a random UUID with its dashes removed, 32 hex characters.
        LoginModel loginModel = new LoginModel(UUID.randomUUID().toString().replace("-", ""), account);
        sessions.put(loginModel.getSessionId(), loginModel);
        return loginModel;
    }

    @Override
    public void logout(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    @Override
    public LoginModel getCurrentAccount(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }
}
