/*
 * Runs before each handler it is registered for: preHandle asks LoginService for the session named
 * by the cookie and either lets the chain continue or answers the request itself with a JSON
 * NotLogin failure.
 */
package com.belvatro.system.adm.aop;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.domain.Response;
import com.lucien.framework.common.util.CookieUtils;
import com.belvatro.system.service.LoginService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Lets a request through only when its JSESSIONID cookie names a logged-in session.
 */
@Component
public class LoginAuthInterceptorAdapter implements HandlerInterceptor {
    private LoginService loginService;

    private ObjectMapper objectMapper;

    @Autowired
    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }

    @Autowired
    public void setObjectMapper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // A non-null LoginModel from getCurrentAccount is enough to continue to the handler.
        if (loginService.getCurrentAccount(CookieUtils.getCookie("JSESSIONID", request)) != null) {
            return true;
        }
        // Returning false stops the chain, so this body is the whole reply; the content type is
        // set before the writer is taken so that the UTF-8 charset applies to it.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(objectMapper.writeValueAsString(Response.failed(RetEnum.NotLogin)));
        return false;
    }
}
