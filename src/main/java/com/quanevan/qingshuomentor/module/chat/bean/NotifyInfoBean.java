/*
 * Carries the newest order-related and system push entries together with their counts as one
 * value. It has no logic beyond public fields and matching accessors, so a fresh instance reports
 * null messages and zero counts until they are set.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean;

public class NotifyInfoBean {

    /**
     * lastOrderMsg  订单消息最后一条
     * lastSystemMsg  系统消息最后一条
     * orderMsgCount  订单消息未读数量
     * systemMsgCount 系统消息数量
     */

    public PushCustomContentBean lastOrderMsg;
    /**
     * The two messages and the two counts are set separately, so nothing here keeps a count in
     * step with its matching last message.
     */
    public PushCustomContentBean lastSystemMsg;
    public int orderMsgCount;
    public int systemMsgCount;

    public PushCustomContentBean getLastOrderMsg() {
        return lastOrderMsg;
    }

    public PushCustomContentBean getLastSystemMsg() {
        return lastSystemMsg;
    }

    public int getOrderMsgCount() {
        return orderMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setLastOrderMsg(PushCustomContentBean lastOrderMsg) {
        this.lastOrderMsg = lastOrderMsg;
    }

    public void setLastSystemMsg(PushCustomContentBean lastSystemMsg) {
        this.lastSystemMsg = lastSystemMsg;
    }

    public void setOrderMsgCount(int orderMsgCount) {
        this.orderMsgCount = orderMsgCount;
    }

    public void setSystemMsgCount(int systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }
}
