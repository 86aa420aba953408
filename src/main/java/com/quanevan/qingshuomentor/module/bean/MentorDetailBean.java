/*
 * Holds a mentor's detail profile: identity and text fields, counters, a score, and three lists
 * for labels, consult menu entries and category names. LabelBean and ConsultBean describe list
 * items. PhotoListBean is a separate nested shape with a url and an int userId. Every field is
 * public and each accessor only reads or writes it, so nothing here validates ranges, fills
 * defaults beyond Java's own or copies the lists.
 */
package com.quanevan.qingshuomentor.module.bean;

import java.util.List;

public class MentorDetailBean {

    /**
     * teacherId : 16
     * userId : 25
     * label : [{"labelId":188,"content":"test123","count":1},{"labelId":189,"content":"0","count":1},{"labelId":190,"content":"6","count":1},{"labelId":191,"content":"7","count":1},{"labelId":192,"content":"8","count":1},{"labelId":193,"content":"19","count":1}]
     * audioIntroduceUrl : 录音.mp3
     * jobResume : 工作履历
     * motto : 格言
     * photoUrl : 头像链接
     * realName : 张三
     * gender : 1
     * score : 3.5
     * receptionCount : 7
     * thankAmount : 1
     * followAmount : 0
     * fans : 2
     * hasFollowed : 0
     * online : 0
     * consultMenu : [{"menuId":1,"title":"文字咨询","salesVolume":0,"score":0,"type":1,"minTime":21,"maxTime":30,"unitPrice":0},{"menuId":3,"title":"面诊","salesVolume":0,"score":0,"type":0,"minTime":1,"maxTime":181,"unitPrice":0},{"menuId":4,"title":"语音通话","salesVolume":0,"score":0,"type":2,"minTime":41,"maxTime":50,"unitPrice":0},{"menuId":5,"title":"视频通话","salesVolume":0,"score":0,"type":3,"minTime":61,"maxTime":70,"unitPrice":0},{"menuId":4890,"title":"语音聊天","salesVolume":0,"score":0,"type":1,"minTime":5,"maxTime":10,"unitPrice":0},{"menuId":5043,"title":"地址测试","salesVolume":0,"score":0,"type":1,"minTime":1,"maxTime":1,"unitPrice":0}]
     * categoryList : ["会计/审计/客服服务","法律与税法咨询"]
     */

    public int teacherId;
    /**
     * userId is long while teacherId is int, so the two ids are not interchangeable.
     */
    public long userId;
    public String audioIntroduceUrl;
    public String jobResume;
    public String motto;
    public String photoUrl;
    public String realName;
    /**
     * gender is an int, 1 in the sample; its codes are not defined here.
     */
    public int gender;
    /**
     * score is a float here, matching the sample 3.5, whereas ConsultBean.score is an int.
     */
    public float score;
    /**
     * receptionCount, thankAmount, followAmount and fans are separate int counters, e.g. 7, 1, 0
     * and 2 in the sample, and nothing here ties one to another.
     */
    public int receptionCount;
    public int thankAmount;
    public int followAmount;
    public int fans;
    /**
     * hasFollowed and online are ints, 0 in the sample; nothing here limits them to 0 and 1.
     */
    public int hasFollowed;
    public int online;
    /**
     * region is absent from the sample and stays null unless set.
     */
    public String region;
    /**
     * Each list is null if never set and is stored and returned by reference, so callers should
     * check for null before iterating.
     */
    public List<LabelBean> label;
    /**
     * The sample holds six consultMenu entries whose menuIds are not consecutive, so an entry's
     * position in the list is not its menuId.
     */
    public List<ConsultBean> consultMenu;
    /**
     * categoryList holds plain strings, two entries in the sample, not nested objects.
     */
    public List<String> categoryList;

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public List<ConsultBean> getConsultMenu() {
        return consultMenu;
    }

    public int getFans() {
        return fans;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public int getGender() {
        return gender;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public String getJobResume() {
        return jobResume;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public String getMotto() {
        return motto;
    }

    public int getOnline() {
        return online;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public int getReceptionCount() {
        return receptionCount;
    }

    public String getRegion() {
        return region;
    }

    public float getScore() {
        return score;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getThankAmount() {
        return thankAmount;
    }

    public long getUserId() {
        return userId;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setConsultMenu(List<ConsultBean> consultMenu) {
        this.consultMenu = consultMenu;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReceptionCount(int receptionCount) {
        this.receptionCount = receptionCount;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setThankAmount(int thankAmount) {
        this.thankAmount = thankAmount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * One tag on the mentor profile: labelId identifies it, content is its text and count is an
     * int tally, 1 for each entry in the sample.
     */
    public static class LabelBean {
        /**
         * labelId : 188
         * content : test123
         * count : 1
         */

        public int labelId;
        public String content;
        public int count;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public int getLabelId() {
            return labelId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }
    }

    /**
     * One consult option: menuId, title, sales and score counters, a minTime to maxTime range and
     * a double unitPrice. The sample entry has minTime 21 and maxTime 30; the setters do not check
     * that minTime stays at or below maxTime.
     */
    public static class ConsultBean {
        /**
         * menuId : 1
         * title : 文字咨询
         * salesVolume : 0
         * score : 0
         * type : 1
         * minTime : 21
         * maxTime : 30
         * unitPrice : 0
         */

        public int menuId;
        public String title;
        public int salesVolume;
        /**
         * score is an int, so a fractional value like the mentor's 3.5 cannot be held here.
         */
        public int score;
        /**
         * time does not appear in the sample and stays 0 unless set.
         */
        public int time;
        public int minTime;
        public int maxTime;
        /**
         * unitPrice is a double, 0 in every sample entry.
         */
        public double unitPrice;

        public int getMaxTime() {
            return maxTime;
        }

        public int getMenuId() {
            return menuId;
        }

        public int getMinTime() {
            return minTime;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public int getScore() {
            return score;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setMaxTime(int maxTime) {
            this.maxTime = maxTime;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public void setMinTime(int minTime) {
            this.minTime = minTime;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    /**
     * Pairs a url with an int userId; MentorDetailBean's own userId is long, so matching the two
     * needs a widening or a cast.
     */
    public static class PhotoListBean{
        /**
         * userId : 21
         * url : 相册链接
         */

        public String url;
        public int userId;

        public String getUrl() {
            return url;
        }

        public int getUserId() {
            return userId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
