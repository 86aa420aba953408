package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * One work-history entry of step three; times are epoch milliseconds as text, an empty end means "up to now".
 */
public class JobBean {

    public String id;
    public String startTime;
    public String endTime;
    public String position;
    public String industry;
    public String company;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPosition() {
        return position;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCompany() {
        return company;
    }
}
