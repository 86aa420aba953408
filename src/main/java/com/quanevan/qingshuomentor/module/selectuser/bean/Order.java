/*
 * Serializable holder for a single integer order status.
 */
package com.quanevan.qingshuomentor.module.selectuser.bean;

import java.io.Serializable;

public class Order implements Serializable{

    public int status;
}
