/*
 * Holds a transfer or cancel-transfer message with the same cmd, fromAccount, toAccount and
 * toAccountName fields as CustomerServiceTransferEntry, plus a free-text message. It has only the
 * implicit no-argument constructor, so every field starts null or 0 until set.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

//转接人工客服/取消转接
public class CustomerTransferBean {
    /**
     * The int cmd is the one field that can tell a transfer apart from a cancellation; its values
     * are not defined in this class.
     */
    public int cmd;
    public String message;
    public String fromAccount;
    public String toAccount;
    public String toAccountName;


    public int getCmd() {
        return cmd;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getMessage() {
        return message;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getToAccountName() {
        return toAccountName;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setToAccountName(String toAccountName) {
        this.toAccountName = toAccountName;
    }

    @Override
    public String toString() {
        return "CustomerTransferBean{" +
                "cmd=" + cmd +
                ", fromAccount='" + fromAccount + '\'' +
                ", toAccount='" + toAccount + '\'' +
                ", toAccountName='" + toAccountName + '\'' +
                '}';
    }
}
