// Stand-in for the com.lucien.framework package of this name, which can't be had: only what this program needs.
package com.lucien.framework.spring.aop;

import com.lucien.framework.common.domain.Response;
import com.lucien.framework.common.exception.ApplicationException;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers an ApplicationException thrown by any controller as a failed Response with its code and message.
 */
@RestControllerAdvice
public class ApplicationExceptionAdvice {
    @ExceptionHandler(ApplicationException.class)
    public Response<String> handle(ApplicationException e) {
        return Response.failed(e.getCode(), e.getMessage());
    }
}
