/*
 * Shared controller base that resolves the logged-in account for a request by reading the
 * JSESSIONID cookie and asking LoginService for the matching login model.
 */
package com.belvatro.system.adm.controller;

import com.lucien.framework.common.util.CookieUtils;
import com.belvatro.system.domain.login.model.LoginModel;
import com.belvatro.system.service.LoginService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class BaseController {
    LoginService loginService;

    @Autowired
    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }


    /**
     * AccountController dereferences this result directly, so its handlers rely on the service
     * returning a non-null model.
     */
    LoginModel getCurrentAccount(HttpServletRequest request) {
        String sid = CookieUtils.getCookie("JSESSIONID", request);
        return this.loginService.getCurrentAccount(sid);
    }
}
