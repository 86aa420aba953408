package com.quanevan.qingshuomentor.module.bean;

/**
 * An entry of a list grouped by the first letter of its pinyin: its title and that letter (index).
 */
public class BasePinYinBean {

    public String title;
    public String index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
