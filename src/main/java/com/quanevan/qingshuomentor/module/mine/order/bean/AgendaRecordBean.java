/*
 * Holds one agenda record, with identifiers, time strings and integer status and confirmation
 * codes. Every getter and setter passes its field through unchanged, with no parsing or checking.
 * The fields are public, so callers can bypass the accessors. String fields stay null and numbers
 * stay zero until they are set.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class AgendaRecordBean {

    /**
     * Stored as raw text; nothing here parses or checks its format.
     */
    public String bespeakTime;
    /**
     * Held as an int here, while BespeakTimeBean keeps the field of the same name as a String, so
     * comparing the two needs a conversion.
     */
    public int concultationId;
    public int confirmTimeLength;
    public int consultMethodId;
    public String createdAt;
    public int id;
    /**
     * The only long id in this class; the other ids are int.
     */
    public long mentorId;
    public String number;
    /**
     * An integer code whose values are not interpreted anywhere in this class.
     */
    public int sendSms;
    public int status;
    /**
     * The teacher and user confirmation fields are plain integer codes, with no defined constants
     * or checks here.
     */
    public int teacherConfirm;
    public int type;
    public String updatedAt;
    public int userConfirm;

    public String getBespeakTime() {
        return bespeakTime;
    }

    public int getConcultationId() {
        return concultationId;
    }

    public int getConfirmTimeLength() {
        return confirmTimeLength;
    }

    public int getConsultMethodId() {
        return consultMethodId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public long getMentorId() {
        return mentorId;
    }

    public String getNumber() {
        return number;
    }

    public int getSendSms() {
        return sendSms;
    }

    public int getStatus() {
        return status;
    }

    public int getTeacherConfirm() {
        return teacherConfirm;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserConfirm() {
        return userConfirm;
    }

    public void setBespeakTime(String bespeakTime) {
        this.bespeakTime = bespeakTime;
    }

    public void setConcultationId(int concultationId) {
        this.concultationId = concultationId;
    }

    public void setConfirmTimeLength(int confirmTimeLength) {
        this.confirmTimeLength = confirmTimeLength;
    }

    public void setConsultMethodId(int consultMethodId) {
        this.consultMethodId = consultMethodId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentorId(long mentorId) {
        this.mentorId = mentorId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSendSms(int sendSms) {
        this.sendSms = sendSms;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherConfirm(int teacherConfirm) {
        this.teacherConfirm = teacherConfirm;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserConfirm(int userConfirm) {
        this.userConfirm = userConfirm;
    }
}
