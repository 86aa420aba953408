/*
 * Holds two lists that stay null until set: banners, each a CourseBanner, and indexPositions, each
 * a CourseIndexListBean that pairs a CoursePackageBean with its CourseBean subjects.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import java.util.List;

public class CourseIndexBean {

    public List<CourseBanner> banners;

    public List<CourseIndexListBean> indexPositions;

    public List<CourseBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<CourseBanner> banners) {
        this.banners = banners;
    }

    public List<CourseIndexListBean> getIndexPositions() {
        return indexPositions;
    }

    public void setIndexPositions(List<CourseIndexListBean> indexPositions) {
        this.indexPositions = indexPositions;
    }

}
