/*
 * Wraps one list of customer entries in a single field; the setter stores the reference it is
 * given, and the list may be null.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;

import java.util.List;

public class OperatorListBean {

    public List<CustomerBean> operatorList;

    public List<CustomerBean> getOperatorList() {
        return operatorList;
    }

    public void setOperatorList(List<CustomerBean> operatorList) {
        this.operatorList = operatorList;
    }
}
