// Stand-in for the com.lucien.framework class of this name, which can't be had: only what this program calls.
package com.lucien.framework.common.domain;

import com.lucien.framework.common.constants.RetEnum;

import lombok.Data;

/**
 * The JSON reply of every call: a code, a message and the data.
 */
@Data
public class Response<T> {
    private int code;
    private String message;
    private T data;

    public static <T> Response<T> success(T data) {
        Response<T> response = failed(RetEnum.Success.getCode(), RetEnum.Success.getMessage());
        response.setData(data);
        return response;
    }

    public static <T> Response<T> failed(RetEnum retEnum) {
        return failed(retEnum.getCode(), retEnum.getMessage());
    }

    public static <T> Response<T> failed(int code, String message) {
        Response<T> response = new Response<>();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
