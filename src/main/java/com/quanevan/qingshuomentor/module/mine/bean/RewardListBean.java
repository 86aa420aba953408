/*
 * Wraps a list of RewardBean entries in the field array. Each entry holds an amount with its unit,
 * a nickname and photo URL, a title and two time values.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class RewardListBean {

    public List<RewardBean> array;

    public List<RewardBean> getArray() {
        return array;
    }

    public void setArray(List<RewardBean> array) {
        this.array = array;
    }

    /**
     * A static nested class, so RewardedBean can use it as RewardListBean.RewardBean without an
     * outer instance. A field change here affects both wrappers.
     */
    public static class RewardBean {

        /**
         * cash is a double held beside the unit text; the class never combines them.
         */
        public double cash;
        /**
         * createdAt is a long while time is a String. Both are stored as given, and nothing here
         * derives one from the other.
         */
        public long createdAt;
        public String nickname;
        public String photoUrl;
        public String time;
        public String title;
        public String unit;

        public double getCash() {
            return cash;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
