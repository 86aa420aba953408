/*
 * Holds the detail view of an intentional order as plain data: classification, objective and
 * autobiography text, formal and follow prices, service method and time, point counts, a maximum
 * apply count, two display flags and a list of mentor entries. Accessors read and write the public
 * fields directly, without validation. Several values that are numbers or lists in
 * IntentionalOrderBean have different types here, so moving data between the two classes needs
 * explicit conversion.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

public class IntentionalOrderDetailsBean {

    public int addPointNum;
    /**
     * classification is a single String here, whereas IntentionalOrderBean keeps a list of
     * Classification objects.
     */
    public String classification;
    /**
     * followPrice and formalPrice are strings, while IntentionalOrderBean stores the matching
     * prices as float, so parsing is left to callers.
     */
    public String followPrice;
    public int formal;
    public String formalPrice;
    public String intentionAutobiography;
    public String intentionObjective;
    public int intentionStatus;
    /**
     * maxApplyCount is never compared with the size of mentorList in this class; the two are
     * stored independently.
     */
    public int maxApplyCount;
    public List<IntentionalPersonBean> mentorList;
    public int pointNum;
    public String priceRemarks;
    public String serviceMethod;
    public String serviceTime;
    /**
     * showMentor and showTime read false when never set, the Java default for boolean fields.
     */
    public boolean showMentor;
    public boolean showTime;
    public String userId;
    public String visitType;

    public int getAddPointNum() {
        return addPointNum;
    }

    public String getClassification() {
        return classification;
    }

    public String getFollowPrice() {
        return followPrice;
    }

    public int getFormal() {
        return formal;
    }

    public String getFormalPrice() {
        return formalPrice;
    }

    public String getIntentionAutobiography() {
        return intentionAutobiography;
    }

    public String getIntentionObjective() {
        return intentionObjective;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public int getMaxApplyCount() {
        return maxApplyCount;
    }

    /**
     * Returns the stored list itself, which is null until setMentorList runs, so callers that
     * iterate it must handle null.
     */
    public List<IntentionalPersonBean> getMentorList() {
        return mentorList;
    }

    public int getPointNum() {
        return pointNum;
    }

    public String getPriceRemarks() {
        return priceRemarks;
    }

    public String getServiceMethod() {
        return serviceMethod;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitType() {
        return visitType;
    }

    public boolean isShowMentor() {
        return showMentor;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setAddPointNum(int addPointNum) {
        this.addPointNum = addPointNum;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setFollowPrice(String followPrice) {
        this.followPrice = followPrice;
    }

    public void setFormal(int formal) {
        this.formal = formal;
    }

    public void setFormalPrice(String formalPrice) {
        this.formalPrice = formalPrice;
    }

    public void setIntentionAutobiography(String intentionAutobiography) {
        this.intentionAutobiography = intentionAutobiography;
    }

    public void setIntentionObjective(String intentionObjective) {
        this.intentionObjective = intentionObjective;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public void setMaxApplyCount(int maxApplyCount) {
        this.maxApplyCount = maxApplyCount;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setMentorList(List<IntentionalPersonBean> mentorList) {
        this.mentorList = mentorList;
    }


    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPriceRemarks(String priceRemarks) {
        this.priceRemarks = priceRemarks;
    }

    public void setServiceMethod(String serviceMethod) {
        this.serviceMethod = serviceMethod;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setShowMentor(boolean showMentor) {
        this.showMentor = showMentor;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * IntentionalPersonBean is a non-static inner class, so in Java each instance needs an
     * enclosing IntentionalOrderDetailsBean. It holds four strings: a creation time, a mentor
     * name, qingshuoNo and a user id.
     */
    public class IntentionalPersonBean {

        public String createTm;
        public String mentorName;
        public String qingshuoNo;
        public String userId;

        public String getCreateTm() {
            return createTm;
        }

        public String getMentorName() {
            return mentorName;
        }

        public String getQingshuoNo() {
            return qingshuoNo;
        }

        public String getUserId() {
            return userId;
        }

        public void setCreateTm(String createTm) {
            this.createTm = createTm;
        }

        public void setMentorName(String mentorName) {
            this.mentorName = mentorName;
        }

        public void setQingshuoNo(String qingshuoNo) {
            this.qingshuoNo = qingshuoNo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


}
