/*
 * One rocket log entry as public fields with direct accessors; content, updatedAt and rocketNum
 * are Strings kept as set, and status is an int.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * One rocket log entry: what happened, when, how many rockets and its status.
 */
public class RockDetailChildBean {

    public String content;
    public String updatedAt;
    public String rocketNum;
    /**
     * status is a bare int with no named values here; unset it reads 0.
     */
    public int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRocketNum() {
        return rocketNum;
    }

    public void setRocketNum(String rocketNum) {
        this.rocketNum = rocketNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
