/*
 * Builds the application's one JDBC data source from the spring.datasource properties, plus a
 * transaction manager over that same data source, so the transactions it runs cover the
 * connections that data source hands out.
 */
package com.belvatro.customer.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * Boot's own data source and transaction manager are excluded in OmpAdmApplication, so both are built here.
 */
@Configuration
public class DataSourceConfig {

    /**
     * The url and username properties are required and startup fails without them; the password
     * property may be absent.
     */
    @Bean
    public DataSource dataSource(@Value("${spring.datasource.url}") String url,
                                 @Value("${spring.datasource.username}") String username,
                                 @Value("${spring.datasource.password:}") String password) {
        return DataSourceBuilder.create().url(url).username(username).password(password).build();
    }

    @Bean
    public DataSourceTransactionManager customerTransactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }
}
