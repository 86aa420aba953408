/*
 * Holds a list of Records, each with an int pointNum, a pointType code and a text typeDesc,
 * together with the counters total, size, current and pages and the flag searchCount. The class
 * only stores these values. Nothing computes them or checks them against each other, so
 * records.size() need not match size, and pages need not equal total divided by size.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class IntegralBillBean {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    /**
     * records stays null until it is set, so code that iterates it should check for null first.
     */
    public List<Records> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * Like IntegralBean.MentorPoint, Records is a non-static inner class, so every instance holds
     * a reference to its IntegralBillBean and cannot be created without one.
     */
    public class Records {

        /**
         * consultationId is kept as text while consultationType is an int; neither is validated
         * here.
         */
        public String consultationId;
        public int consultationType;
        /**
         * createTm is an unparsed String, unlike the long timestamps in GrowthJournalV2Bean, so it
         * must be parsed before it can be sorted or reformatted.
         */
        public String createTm;
        public String id;
        /**
         * pointNum is an int here but a String in IntegralBean.MentorPoint.
         */
        public int pointNum;
        public int pointType;
        public String teacherId;
        public String typeDesc;

        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public int getConsultationType() {
            return consultationType;
        }

        public void setConsultationType(int consultationType) {
            this.consultationType = consultationType;
        }

        public String getCreateTm() {
            return createTm;
        }

        public void setCreateTm(String createTm) {
            this.createTm = createTm;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPointNum() {
            return pointNum;
        }

        public void setPointNum(int pointNum) {
            this.pointNum = pointNum;
        }

        public int getPointType() {
            return pointType;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }
    }
}
