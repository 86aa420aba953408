/*
 * Holds the personal details collected in the first registration step, such as identity, contact,
 * family, mentor and photo data. Every field is public and also has a plain getter and setter.
 * None of the setters validate or convert their input. The children list is stored by reference,
 * so changes made by the caller to that list show through this object.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

import java.util.List;

public class RegistOneBean {

    /**
     * An int code for the registration source; its values are not defined here.
     */
    public int regFrom;
    public int marry;
    public String address;
    /**
     * A single String, not a list, even though the field name is plural.
     */
    public String identityImgs;
    public int identityType;
    public int gender;
    /**
     * Height is a String, so no numeric range or unit is checked.
     */
    public String height;
    public String identityNo;
    public String email;
    public String realName;
    public String city;
    public String jobResume;
    /**
     * Has no field initializer, so it stays null until set.
     */
    public String mentorId;
    public String motto;
    /**
     * A String with no date format enforced.
     */
    public String birthday;
    /**
     * ChildStatusBean comes from this same package, since there is no import for it; the list is
     * null until set.
     */
    public List<ChildStatusBean> childrens;
    public String recommendName;
    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public int getMarry() {
        return marry;
    }

    public String getAddress() {
        return address;
    }

    public String getIdentityImgs() {
        return identityImgs;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getEmail() {
        return email;
    }

    public String getRealName() {
        return realName;
    }

    public String getCity() {
        return city;
    }

    public String getJobResume() {
        return jobResume;
    }

    public String getMotto() {
        return motto;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<ChildStatusBean> getChildrens() {
        return childrens;
    }

    public void setMarry(int marry) {
        this.marry = marry;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdentityImgs(String identityImgs) {
        this.identityImgs = identityImgs;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setChildrens(List<ChildStatusBean> childrens) {
        this.childrens = childrens;
    }

    public int getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(int regFrom) {
        this.regFrom = regFrom;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }
}
