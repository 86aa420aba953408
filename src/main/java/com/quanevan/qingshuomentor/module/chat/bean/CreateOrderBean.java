/*
 * Holds an order record with its prices, counts, ids, status codes and timestamps. Every member is
 * a public field or a plain getter or setter, so nothing is validated or derived here. Callers
 * read the values exactly as they were set.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class CreateOrderBean {
    /**
     * Both actualPrice and price are doubles. Decimal amounts such as 0.1 have no exact binary
     * form, so adding or comparing prices can show small rounding differences.
     */
    public double actualPrice;
    public int autonomous;
    /**
     * consultCount and remainCount are stored separately; this class neither computes one from the
     * other nor checks that remainCount stays within consultCount.
     */
    public int consultCount;
    /**
     * createdAt and updatedAt are kept as strings, so any date parsing or comparison happens in
     * the caller. dueTime is a long.
     */
    public String createdAt;
    public long dueTime;
    /**
     * The order id, mentorId and the other ids are ints, while userId is a long. A long id such as
     * MentorServiceBean.mentorUserId cast to int would lose its high bits above 2147483647.
     */
    public int id;
    public int mentalCategoryId;
    public int mentorId;
    public String mentorName;
    public int menuId;
    public int methodId;
    public String number;
    public double price;
    public int remainCount;
    public int source;
    /**
     * status, source, type, time and autonomous are raw ints with no range check; their meaning
     * lives in whatever code sets them.
     */
    public int status;
    public int time;
    public int type;
    public String updatedAt;
    public long userId;

    public double getActualPrice() {
        return actualPrice;
    }

    public int getAutonomous() {
        return autonomous;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getDueTime() {
        return dueTime;
    }

    public int getId() {
        return id;
    }

    public int getMentalCategoryId() {
        return mentalCategoryId;
    }

    public int getMentorId() {
        return mentorId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAutonomous(int autonomous) {
        this.autonomous = autonomous;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentalCategoryId(int mentalCategoryId) {
        this.mentalCategoryId = mentalCategoryId;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
