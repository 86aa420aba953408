/*
 * Pairs one CoursePackageBean in indexPosition with a list of CourseBean in subjects. The getters
 * return the stored references, so changing the returned list changes this object's list.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import java.util.List;

public class CourseIndexListBean {

    public CoursePackageBean indexPosition;
    public List<CourseBean> subjects;

    public CoursePackageBean getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(CoursePackageBean indexPosition) {
        this.indexPosition = indexPosition;
    }

    public List<CourseBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<CourseBean> subjects) {
        this.subjects = subjects;
    }
}
