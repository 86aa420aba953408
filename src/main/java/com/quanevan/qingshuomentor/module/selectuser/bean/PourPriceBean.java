package com.quanevan.qingshuomentor.module.selectuser.bean;

/**
 * One price step of the pour-out service, whether it is on and picked.
 */
public class PourPriceBean {

    public int price;
    public int status;
    public boolean check;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
