package com.belvatro;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring Boot's own data source and transaction manager auto-configuration are excluded, and only
 * the four listed packages are scanned, so components elsewhere under com.belvatro are not registered.
 */
@EnableTransactionManagement
@SpringBootApplication(scanBasePackages = {"com.belvatro.customer","com.belvatro.system","com.lucien.framework.spring.aop","com.lucien.framework.spring.cache.redis"}
        ,exclude = { DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class })
public class OmpAdmApplication {
	private static final Logger log = LoggerFactory.getLogger(OmpAdmApplication.class);

	public static void main(String[] args) {
		SpringApplication.run(OmpAdmApplication.class, args);
		log.warn("系统启动成功");
	}
}
