package com.quanevan.qingshuomentor.module.bean;

/**
 * The server's reply: {"code":"200","msg":"...","data":...}. code is the server's status as text;
 * only "200" is a success.
 */
public class ResponseCompat<T> {

    public static final String CODE_SUCCESS = "200";

    public String code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
