// Stand-in for the com.lucien.framework class of this name, which can't be had: only what this program calls.
package com.lucien.framework.common.exception;

/**
 * Unchecked, so that it rolls a transaction back; the advice in spring.aop answers it as a failed Response.
 */
public class ApplicationException extends RuntimeException {
    private final int code;

    public ApplicationException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
