/*
 * Holds the bound card's icon, bank name and card number as strings, each null until set.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * The bound bank card.
 */
public class MineBankcardBean {

    public String icon;
    public String bankName;
    public String cardNo;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returned exactly as stored; nothing here masks or formats the number.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
