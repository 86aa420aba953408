/*
 * Holds the work background: an int job type, a long job time and a list of category strings, all
 * stored exactly as set.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

import java.util.List;

public class PracticalBackgroundBean {

    public int jobType;
    /**
     * A long with no unit fixed here.
     */
    public long jobTime;
    public List<String> mentalCategorys;

    public int getJobType() {
        return jobType;
    }

    public long getJobTime() {
        return jobTime;
    }

    public List<String> getMentalCategorys() {
        return mentalCategorys;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setJobTime(long jobTime) {
        this.jobTime = jobTime;
    }

    public void setMentalCategorys(List<String> mentalCategorys) {
        this.mentalCategorys = mentalCategorys;
    }
}
