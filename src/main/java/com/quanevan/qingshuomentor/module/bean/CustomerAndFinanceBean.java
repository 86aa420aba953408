/*
 * Groups two counts with two lists of entries of the same nested type, one list for operators and
 * one for finance. The counts are separate ints, so nothing here keeps customerCount equal to
 * operatorList's size or financeCount equal to financeList's size. Either list stays null until
 * set. The setters keep the caller's list by reference, and the getters return that same list.
 */
package com.quanevan.qingshuomentor.module.bean;

import java.util.List;

public class CustomerAndFinanceBean {

    /**
     * customerCount : 1
     * financeCount : 1
     */

    public int customerCount;
    public int financeCount;
    public List<CustomerBean> operatorList;
    public List<CustomerBean> financeList;

    public int getCustomerCount() {
        return customerCount;
    }

    public int getFinanceCount() {
        return financeCount;
    }

    public List<CustomerBean> getFinanceList() {
        return financeList;
    }

    public List<CustomerBean> getOperatorList() {
        return operatorList;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public void setFinanceCount(int financeCount) {
        this.financeCount = financeCount;
    }

    public void setFinanceList(List<CustomerBean> financeList) {
        this.financeList = financeList;
    }

    public void setOperatorList(List<CustomerBean> operatorList) {
        this.operatorList = operatorList;
    }

    /**
     * One entry: avatar, imAccount and nickname strings with int id and online values. The sample
     * shows online 0, and nothing here limits its range.
     */
    public static class CustomerBean {
        /**
         * id : 65
         * online : 0
         */

        public String avatar;
        public int id;
        public String imAccount;
        public String nickname;
        public int online;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getImAccount() {
            return imAccount;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImAccount(String imAccount) {
            this.imAccount = imAccount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
