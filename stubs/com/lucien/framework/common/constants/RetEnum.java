// Stand-in for the com.lucien.framework enum of this name, which can't be had: only what this program calls.
package com.lucien.framework.common.constants;

public enum RetEnum {
    Success(0, "成功"),
    RequestEmpty(1001, "请求参数为空"),
    RequestInvalid(1002, "请求参数无效"),
    IOError(1003, "读写错误"),
    DataEmpty(1004, "数据不存在"),
    NetConnectError(1005, "网络连接错误"),
    NotLogin(2001, "未登录"),
    LoginFailed(2002, "用户名或密码错误");

    private final int code;
    private final String message;

    RetEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
