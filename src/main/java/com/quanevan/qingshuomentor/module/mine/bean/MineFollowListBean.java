/*
 * Holds one page of followed users: a total and FollowInfo entries in records, with plain
 * accessors. There is no separate list field, so records is the only source of entries.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class MineFollowListBean {

    /**
     * total is stored as given and is not derived from records.size().
     */
    public int total;
    public List<FollowInfo> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns null until records is set, so check for null before iterating.
     */
    public List<FollowInfo> getRecords() {
        return records;
    }

    public void setRecords(List<FollowInfo> records) {
        this.records = records;
    }

    /**
     * A static nested class, so it can be built without an outer MineFollowListBean. Each instance
     * describes one user.
     */
    public static class FollowInfo {

        public int userId;
        public String nickname;
        public String photoUrl;
        public int isMentorAnchor;
        /**
         * hasFollow is a boolean while followed and online are ints. No conversion between them
         * exists here.
         */
        public boolean hasFollow;
        /**
         * motto is stored as given and may be null.
         */
        public String motto;
        /**
         * fansCount and fans are independent ints, as are followCount and follows. Setting one
         * never updates the other, so code must read the field its data source fills.
         */
        public int fansCount;
        public int followCount;
        /**
         * programAmount and courseAmount default to 0 when the source omits them.
         */
        public int programAmount;
        public int courseAmount;
        public int fans;
        public int follows;
        public int online;
        public int followed;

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
         * The is-prefix getter follows the boolean convention, which gives isHasFollow for
         * hasFollow.
         */
        public boolean isHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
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

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }
}
