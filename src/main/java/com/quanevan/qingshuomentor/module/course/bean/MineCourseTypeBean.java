/*
 * Carries a category's int id, its name and a check flag, each a public field that its getter and
 * setter read and write directly.
 */
package com.quanevan.qingshuomentor.module.course.bean;

/**
 * A course category of the filter.
 */
public class MineCourseTypeBean {

    public int id;
    public String name;
    public boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
