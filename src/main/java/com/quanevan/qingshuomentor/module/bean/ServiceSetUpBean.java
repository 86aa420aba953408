/*
 * Holds service settings as int flags. The intention, instant talk, booked talk and heart services
 * each have an "is it enabled" value, and the last three also have a separate "switch" value.
 * Recommend and recommend-switch flags, an auto-service flag for booked talk and a
 * customer-service account flag complete the set. Every field starts at 0, so a fresh bean carries
 * 0 for each flag until a setter or direct assignment changes it.
 */
package com.quanevan.qingshuomentor.module.bean;

public class ServiceSetUpBean {

    /**
     * The flags are ints rather than booleans, so any number can be stored, and this class never
     * limits them to 0 or 1.
     */
    public int intentionService = 0;//意向服务是否开启
    public int consultService = 0;//即时倾诉是否开启
    public int pouroutService = 0;//预约倾诉是否开启
    /**
     * Each switch is a separate field from its service flag: setting pouroutSwitch leaves
     * pouroutService unchanged, and the reverse holds too.
     */
    public int pouroutSwitch = 0;//预约倾诉开关是否开启
    public int consultationSwitch = 0;//即时倾诉开关是否开启
    /**
     * recommendSwitch and recommend are likewise independent, so updating one never touches the
     * other.
     */
    public int recommendSwitch = 0;//是否推荐开关
    public int recommend = 0;//是否推荐
    public int heartService = 0;//心事是否开启
    public int heartSwitch = 0;//心事开关是否开启
    public int pouroutAutoService = 0;//预约倾诉自动服务开关
    public int serviceCompany=0;//客服公号开关

    /**
     * Adds nothing beyond the field initializers, which already set every flag to 0.
     */
    public ServiceSetUpBean() {
    }

    public int getServiceCompany() {
        return serviceCompany;
    }

    public void setServiceCompany(int serviceCompany) {
        this.serviceCompany = serviceCompany;
    }

    public int getPouroutAutoService() {
        return pouroutAutoService;
    }

    public void setPouroutAutoService(int pouroutAutoService) {
        this.pouroutAutoService = pouroutAutoService;
    }

    public int getIntentionService() {
        return intentionService;
    }

    public void setIntentionService(int intentionService) {
        this.intentionService = intentionService;
    }

    public int getConsultService() {
        return consultService;
    }

    public void setConsultService(int consultService) {
        this.consultService = consultService;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public int getConsultationSwitch() {
        return consultationSwitch;
    }

    public void setConsultationSwitch(int consultationSwitch) {
        this.consultationSwitch = consultationSwitch;
    }

    public int getRecommendSwitch() {
        return recommendSwitch;
    }

    public void setRecommendSwitch(int recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getHeartService() {
        return heartService;
    }

    public void setHeartService(int heartService) {
        this.heartService = heartService;
    }

    public int getHeartSwitch() {
        return heartSwitch;
    }

    public void setHeartSwitch(int heartSwitch) {
        this.heartSwitch = heartSwitch;
    }
}
