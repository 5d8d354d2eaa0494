/*
 * Registers the login-auth interceptor for every request path except /login and /logout, so those
 * two endpoints are reached without passing through it.
 */
package com.belvatro.system.adm.aop;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

@Configuration
public class GreeMvcConfigurer extends WebMvcConfigurationSupport {
    private LoginAuthInterceptorAdapter loginAuthInterceptorAdapter;

    @Autowired
    public void setLoginAuthInterceptorAdapter(LoginAuthInterceptorAdapter loginAuthInterceptorAdapter) {
        this.loginAuthInterceptorAdapter = loginAuthInterceptorAdapter;
    }

    @Override
    protected void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(loginAuthInterceptorAdapter)
                .addPathPatterns("/**")
                .excludePathPatterns("/login", "/logout");
    }
}
