/*
 * Holds one appointment-time entry: two time strings, an id, a status and two confirmation codes.
 * It is a plain holder with public fields and pass-through accessors, and it does no validation.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class BespeakTimeBean {

    public String bespeakTime;
    /**
     * A String here, but an int in AgendaRecordBean, so values from the two classes are not
     * directly comparable.
     */
    public String concultationId;
    /**
     * Kept separately from bespeakTime; nothing here derives either field from the other.
     */
    public String time;
    public int id;
    public int status;
    public int teacherConfirm;
    public int userConfirm;

    public String getBespeakTime() {
        return bespeakTime;
    }

    public String getConcultationId() {
        return concultationId;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getTeacherConfirm() {
        return teacherConfirm;
    }

    public String getTime() {
        return time;
    }

    public int getUserConfirm() {
        return userConfirm;
    }

    public void setBespeakTime(String bespeakTime) {
        this.bespeakTime = bespeakTime;
    }

    public void setConcultationId(String concultationId) {
        this.concultationId = concultationId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherConfirm(int teacherConfirm) {
        this.teacherConfirm = teacherConfirm;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserConfirm(int userConfirm) {
        this.userConfirm = userConfirm;
    }
}
