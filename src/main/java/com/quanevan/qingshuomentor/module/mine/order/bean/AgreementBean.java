package com.quanevan.qingshuomentor.module.mine.order.bean;

/**
 * The service agreement of an order.
 */
public class AgreementBean {

    public String contract;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
