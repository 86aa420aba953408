/*
 * Holds one label under a category: its id, title and whether it is selected. id is read only as a
 * public field.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * A journal label under a category.
 */
public class JournalLabelChildBean {

    public long id;
    public String title;
    public boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
