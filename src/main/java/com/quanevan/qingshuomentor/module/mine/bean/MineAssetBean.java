/*
 * Holds five double amounts for an account (arrearage, balance, paid, diamond and gold), with
 * plain getters and setters.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * 导师我的==>我的钱包 => 资金账户
 */
public class MineAssetBean {

    /**
     * Each field defaults to 0.0 when never set, and the setters accept any value, negatives
     * included. Nothing here relates one amount to another.
     */
    public double arrearage;
    public double balance;
    public double paid;
    public double diamond;
    public double gold;

    public double getArrearage() {
        return arrearage;
    }

    public void setArrearage(double arrearage) {
        this.arrearage = arrearage;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getDiamond() {
        return diamond;
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }
}
