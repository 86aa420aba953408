/*
 * Holds a request to transfer to a human customer service agent: an int cmd, the source and target
 * accounts, and the target's display name. toString prints all four fields.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

//转接人工客服
public class CustomerServiceTransferEntry {
    public int cmd;
    public String fromAccount;
    public String toAccount;
    public String toAccountName;

    /**
     * Leaves cmd at 0 and all three strings null until the setters run.
     */
    public CustomerServiceTransferEntry() {
    }

    /**
     * Sets only the display name; cmd stays 0 and fromAccount and toAccount stay null, so code
     * reading those must allow for missing values.
     */
    public CustomerServiceTransferEntry(String toAccountName) {
        this.toAccountName = toAccountName;
    }

    /**
     * Fills all four fields at once, in the order cmd, from account, to account, to account name.
     */
    public CustomerServiceTransferEntry(int cmd, String fromAccount, String toAccount, String toAccountName) {
        this.cmd = cmd;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.toAccountName = toAccountName;
    }

    public int getCmd() {
        return cmd;
    }

    public String getFromAccount() {
        return fromAccount;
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

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setToAccountName(String toAccountName) {
        this.toAccountName = toAccountName;
    }

    @Override
    public String toString() {
        return "CustomerServiceTransferEntry{" +
                "cmd=" + cmd +
                ", fromAccount='" + fromAccount + '\'' +
                ", toAccount='" + toAccount + '\'' +
                ", toAccountName='" + toAccountName + '\'' +
                '}';
    }

}
