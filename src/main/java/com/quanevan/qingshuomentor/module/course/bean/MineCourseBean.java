/*
 * Holds one page's course list in a public records field, also read and replaced through its
 * getter and setter.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import java.util.List;

/**
 * A page of the mentor's courses.
 */
public class MineCourseBean {

    public List<CourseBean> records;

    public List<CourseBean> getRecords() {
        return records;
    }

    public void setRecords(List<CourseBean> records) {
        this.records = records;
    }
}
