package com.quanevan.qingshuomentor.base;

/**
 * Hands one result back to the caller.
 */
public interface Callback<T> {
    void call(T t);
}
