/*
 * Holds one page of fans: two counts, count and total, and the FansInfo entries. Entries can be
 * stored in records or in list, but getList and getRecords both return records, so either getter
 * yields the same list.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class MineFansListBean {

    /**
     * count and total are separate fields. Neither is computed from the size of records, so either
     * can differ from it.
     */
    public int count;
    public int total;
    /**
     * Written only by setList; no getter in this class returns it.
     */
    public List<FansInfo> list;
    public List<FansInfo> records;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    // The list is served from records
    public List<FansInfo> getList() {
        return getRecords();
    }

    public void setList(List<FansInfo> list) {
        this.list = list;
    }

    /**
     * Both getters return this field. It is null until setRecords runs or the source fills it, so
     * check for null before iterating.
     */
    public List<FansInfo> getRecords() {
        return records;
    }

    public void setRecords(List<FansInfo> records) {
        this.records = records;
    }

    /**
     * A static nested class, so it can be created without an outer MineFansListBean. Each instance
     * describes one user in the page.
     */
    public static class FansInfo {

        public int userId;
        public String nickname;
        public String photoUrl;
        /**
         * isMentorAnchor and followEachOther are ints while hasFollow is a boolean. The class
         * attaches no meaning to particular int values.
         */
        public int isMentorAnchor;
        public boolean hasFollow;
        public int fansCount;
        public int followCount;
        public int followEachOther;
        public int programAmount;
        public int courseAmount;

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFollowEachOther() {
            return followEachOther;
        }

        public void setFollowEachOther(int followEachOther) {
            this.followEachOther = followEachOther;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getIsMentorAnchor() {
            return isMentorAnchor;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        /**
         * Boolean getters use the is-prefix convention, which gives isHasFollow for the hasFollow
         * field.
         */
        public boolean isHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getProgramAmount() {
            return programAmount;
        }

        public void setProgramAmount(int programAmount) {
            this.programAmount = programAmount;
        }

        public int getCourseAmount() {
            return courseAmount;
        }

        public void setCourseAmount(int courseAmount) {
            this.courseAmount = courseAmount;
        }
    }
}
