/*
 * Declares a class with no fields or methods of its own.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class GroupBean {
}
