/*
 * A login account whose status is 1 when enabled and 0 when disabled; enable and disable change
 * only the in-memory status, which CustomerRepositoryImpl.updateAccount writes when called.
 */
package com.belvatro.customer.domain.customer;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A customer's login account.
 */
@Data
@AllArgsConstructor
public class Account {
    public static final Integer STATUS_ENABLED = 1;
    public static final Integer STATUS_DISABLED = 0;

    private Long id;
    private String username;
    private String password;
    private Integer status;

    public void enable() {
        this.status = STATUS_ENABLED;
    }

    public void disable() {
        this.status = STATUS_DISABLED;
    }
}
