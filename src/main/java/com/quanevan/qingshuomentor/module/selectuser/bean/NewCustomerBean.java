/*
 * Holds a list of new-customer records. Each record carries an id, an IM account, a nickname, a
 * photo URL, an already formatted time string and a flag for app registration, all exposed through
 * plain getters and setters with no checks or conversion.
 */
package com.quanevan.qingshuomentor.module.selectuser.bean;

import java.util.List;

public class NewCustomerBean {

    /**
     * Null unless it is set, so callers must handle a missing list.
     */
    public List<NewCustomerItem> records;

    public List<NewCustomerItem> getRecords() {
        return records;
    }

    public void setRecords(List<NewCustomerItem> records) {
        this.records = records;
    }

    public static class NewCustomerItem {
        public String id;
        public String imAccount;
        public String nickname;
        public String photoUrl;
        /**
         * Kept as display text and never parsed here.
         */
        public String timeFormat;
        /**
         * Defaults to false when the value is never set.
         */
        public boolean regFromApp;

        public String getId() {
            return id;
        }

        public String getImAccount() {
            return imAccount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getTimeFormat() {
            return timeFormat;
        }

        public boolean isRegFromApp() {
            return regFromApp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImAccount(String imAccount) {
            this.imAccount = imAccount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setRegFromApp(boolean regFromApp) {
            this.regFromApp = regFromApp;
        }

        public void setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
        }
    }
}
