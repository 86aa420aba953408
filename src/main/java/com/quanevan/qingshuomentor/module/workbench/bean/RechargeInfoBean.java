package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * Price settings of a service: its price and the price of each method.
 */
public class RechargeInfoBean {

    public String price;
    public List<PriceList> priceList;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<PriceList> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceList> priceList) {
        this.priceList = priceList;
    }
}
