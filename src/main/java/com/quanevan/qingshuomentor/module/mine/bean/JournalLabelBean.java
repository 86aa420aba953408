/*
 * Holds one label category with its selection flag and the child labels under it, as
 * JournalLabelChildBean items.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

/**
 * A journal label category and its labels.
 */
public class JournalLabelBean {

    /**
     * id has no getter or setter and is reached as a public field.
     */
    public long id;
    public String title;
    public boolean check;
    /**
     * Null until assigned; nothing here creates an empty list.
     */
    public List<JournalLabelChildBean> childList;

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

    public List<JournalLabelChildBean> getChildList() {
        return childList;
    }

    public void setChildList(List<JournalLabelChildBean> childList) {
        this.childList = childList;
    }
}
