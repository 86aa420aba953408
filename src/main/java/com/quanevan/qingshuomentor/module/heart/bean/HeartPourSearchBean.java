package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * One option of the heart room's user menu: its id (2 report, 3 typing, 4 mic), icon, title and
 * the rule it explains.
 */
public class HeartPourSearchBean {
    public int id;
    public int img;
    public String title;
    public String desc;

    public HeartPourSearchBean(int id, int img, String title, String desc) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.desc = desc;
    }
}
