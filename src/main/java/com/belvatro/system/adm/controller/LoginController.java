/*
 * Handles login and logout. Login checks credentials through LoginService, then hands the session
 * ID it returns back to the client as a JSESSIONID cookie and as a request attribute. Logout reads
 * that cookie back and passes the ID to LoginService. Both paths are excluded from the login
 * interceptor.
 */
package com.belvatro.system.adm.controller;

import com.lucien.framework.common.domain.Response;
import com.lucien.framework.common.util.CookieUtils;
import com.belvatro.system.adm.dto.login.LoginDto;
import com.belvatro.system.domain.login.model.LoginModel;
import com.belvatro.system.service.LoginService;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description：[ 登陆/退出服务 ]
 */
@RestController
public class LoginController {

    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    private LoginService loginService;

    @Autowired
    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }


    /**
     * Description：[ 登陆 ]
     */
    @RequestMapping(value = "/login")
    public Response<String> login(@RequestBody LoginDto dto, HttpServletRequest request, HttpServletResponse response) {

        // The returned model's session ID is the value later read by
        // BaseController.getCurrentAccount; an exception from the service propagates before any
        // cookie is set.
        LoginModel loginEntity = this.loginService.login(dto.getUsername(), dto.getPassword());
        CookieUtils.setCookie("JSESSIONID", loginEntity.getSessionId(), request, response);

        // A second JSESSIONID cookie is added directly, with path "/" so the browser sends it on
        // every path, and a max age of 1800 seconds, so it expires 30 minutes after login.
        Cookie cookie = new Cookie("JSESSIONID", loginEntity.getSessionId());
        cookie.setMaxAge(1800);
        cookie.setPath("/");
        response.addCookie(cookie);

        // Also exposed as a request attribute for code that runs later in the same request.
        request.setAttribute("JSESSIONID", loginEntity.getSessionId());

        return Response.success("");
    }


    /**
     * Description：[ 退出 ]
     */
    @RequestMapping(value = "/logout")
    public Response<String> logout(HttpServletRequest request) {
        String jsessionid = CookieUtils.getCookie("JSESSIONID", request);
        // The ID read here is the one login issued; ending the session is left to LoginService.
        this.loginService.logout(jsessionid);

        return Response.success("");
    }
}
