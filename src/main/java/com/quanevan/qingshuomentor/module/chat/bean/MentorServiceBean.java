/*
 * Describes the services a mentor offers: profile data, available appointment times, priced
 * consultation methods and packages. The validity checks look only at whether those three lists
 * are empty, judged by EmptyUtils.isEmptyCollection. PriceArrayBean defines a fixed sort order by
 * methodId. TaocanBean holds one package's price, time and method fields. isValid combines the
 * checks, so it turns false only when no priced method and no package are present.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import androidx.annotation.NonNull;

import app.util.EmptyUtils;

import java.util.List;

public class MentorServiceBean {
    public long mentorUserId;
    public String photoUrl;
    public String teacherName;
    public List<MentorAppointScheduleBean> orderTime;
    public List<PriceArrayBean> priceArray;
    public List<TaocanBean> taocan;

    public long getMentorUserId() {
        return mentorUserId;
    }

    public List<MentorAppointScheduleBean> getOrderTime() {
        return orderTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<PriceArrayBean> getPriceArray() {
        return priceArray;
    }

    public List<TaocanBean> getTaocan() {
        return taocan;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Requires both a non-empty priceArray, through isConsultValid, and a non-empty orderTime.
     * Time slots without any price give false.
     */
    public boolean isAppointValid() {
        return isConsultValid() && !EmptyUtils.isEmptyCollection(orderTime);
    }

    /**
     * Depends only on priceArray; orderTime and taocan are ignored here.
     */
    public boolean isConsultValid() {
        return !EmptyUtils.isEmptyCollection(priceArray);
    }

    public boolean isMenuValid() {
        return !EmptyUtils.isEmptyCollection(taocan);
    }

    /**
     * Because isAppointValid already requires isConsultValid, the middle term can only be true
     * when the first already is. For example, an empty priceArray with a non-empty orderTime and
     * an empty taocan gives false, false and false.
     */
    public boolean isValid() {
        return isConsultValid() || isAppointValid() || isMenuValid();
    }

    public void setMentorUserId(long mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public void setOrderTime(List<MentorAppointScheduleBean> orderTime) {
        this.orderTime = orderTime;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPriceArray(List<PriceArrayBean> priceArray) {
        this.priceArray = priceArray;
    }

    public void setTaocan(List<TaocanBean> taocan) {
        this.taocan = taocan;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Holds one consultation method with its id, methodId, name, price, minimum minutes and unit
     * minutes. Its compareTo gives the display order.
     */
    public static class PriceArrayBean implements Comparable<PriceArrayBean>{
        public int id;
        public int methodId;
        public int minMinutes;
        public int unitMinutes;
        public double price;
        public String method;

        public int getId() {
            return id;
        }

        public String getMethod() {
            return method;
        }

        public int getMethodId() {
            return methodId;
        }

        public int getMinMinutes() {
            return minMinutes;
        }

        public double getPrice() {
            return price;
        }

        public int getUnitMinutes() {
            return unitMinutes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMethodId(int methodId) {
            this.methodId = methodId;
        }

        public void setMinMinutes(int minMinutes) {
            this.minMinutes = minMinutes;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUnitMinutes(int unitMinutes) {
            this.unitMinutes = unitMinutes;
        }

        // Sorts methodId 4 first, then 1, then 3
        @Override
        public int compareTo(@NonNull PriceArrayBean o) {
            // Checks run from the highest priority down, testing this object first and then the
            // other one. Example: this=1, o=4 fails the first test, then o.methodId==4 returns 1,
            // so the item with methodId 1 sorts after the one with 4. Example: this=2, o=3 passes
            // the tests for 4 and 1, then o.methodId==3 returns 1, so 2 sorts after 3.
            if(methodId==4){ return -1;}
            else if(o.methodId==4){return 1;}

            if(methodId==1){ return -1;}
            else  if(o.methodId==1){return 1;}

            if(methodId==3){ return -1;}
            else  if(o.methodId==3){return 1;}

            // Reached only when neither side is 4, 1 or 3, so any two other methodIds count as
            // equal. A stable sort such as Collections.sort keeps their input order.
            return 0;
        }
    }

    /**
     * Holds one package: category, id, method and methodId, a title, a market price and a unit
     * price, a minimum time, and a time stored as a long while minTime is an int.
     */
    public static class TaocanBean {
        public String category;
        public int id;
        public double marketPrice;
        public String method;
        public int methodId;
        public int minTime;
        public long time;
        public String title;
        public double unitPrice;

        public String getCategory() {
            return category;
        }

        public int getId() {
            return id;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getMethod() {
            return method;
        }

        public int getMethodId() {
            return methodId;
        }

        public int getMinTime() {
            return minTime;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMethodId(int methodId) {
            this.methodId = methodId;
        }

        public void setMinTime(int minTime) {
            this.minTime = minTime;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
