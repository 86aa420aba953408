/*
 * Holds the automatic pour settings, a list of price entries and an integer switch value, which
 * SelectedCustomerFragment caches and passes into its settings dialog.
 */
package com.quanevan.qingshuomentor.module.selectuser.bean;

import java.util.List;

public class PourInfoBean {
    public List<PourPriceBean> pouroutAutoConfigList;
    public int pouroutAutoSwitch;

    public List<PourPriceBean> getPouroutAutoConfigList() {
        return pouroutAutoConfigList;
    }

    public int getPouroutAutoSwitch() {
        return pouroutAutoSwitch;
    }

    public void setPouroutAutoConfigList(List<PourPriceBean> pouroutAutoConfigList) {
        this.pouroutAutoConfigList = pouroutAutoConfigList;
    }

    public void setPouroutAutoSwitch(int pouroutAutoSwitch) {
        this.pouroutAutoSwitch = pouroutAutoSwitch;
    }
}
