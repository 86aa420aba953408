package com.quanevan.qingshuomentor.module.bean;

/**
 * The reply of the v1 endpoints (API), in the same shape as ResponseCompat:
 * {"code":"200","msg":"...","data":...}.
 */
public class Response<T> extends ResponseCompat<T> {
}
