/*
 * Holds one step-three training entry. startTime and endTime stay as text, and nothing here parses
 * or compares them. trainingPhoto has a getter but no setter and is written only through the
 * public field.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * One training entry of step three; times are epoch milliseconds as text, trainingPhoto is the certificate address.
 */
public class TrainingBean {

    public String id;
    public String startTime;
    public String endTime;
    public String content;
    public String trainingPhoto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTrainingPhoto() {
        return trainingPhoto;
    }
}
