/*
 * Holds one mentor's profile, pricing and rating data as public fields with matching getters and
 * setters, and lets the record travel between Android components as a Parcelable. writeToParcel
 * emits every field in one fixed sequence. The Parcel constructor reads them back in that same
 * sequence. CREATOR is what the framework calls to rebuild instances from a Parcel. Nothing is
 * keyed inside the Parcel, so the write list and the read list must stay aligned in both order and
 * type, or every later read goes wrong.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MentorsV2Bean implements Parcelable {

    public int userId;
    public int teacherId;
    public String realName;
    public String photoUrl;
    public int online;
    public int phoneStatus;
    public String addr;
    public String motto;
    /**
     * Written with writeDouble and read with readDouble, unlike pouroutPrice, which is a float and
     * travels through writeFloat and readFloat; changing either field's type means changing both
     * Parcel methods at the same position.
     */
    public double price;
    public String consultMethods;
    public String recommend;
    /**
     * Same value as the int default; the Parcel constructor overwrites it with whatever int was
     * stored.
     */
    public int gender=0;
    public int sortOrder;
    public String jobTime;
    public double score;
    public double consultService;
    public String cname ;
    public String audioIntroduceUrl ;
    public String imAccount ;
    public String lastDate ;
    /**
     * labelName is written to the Parcel after title, so a copy rebuilt through CREATOR keeps
     * labelName.
     */
    public String labelName ;
    public float pouroutPrice;
    public int pouroutMinTime;
    public int pouroutService;
    public int pouroutSwitch;
    /**
     * Rates, counts, goodNumber and audioLength stay raw Strings; nothing in this class parses
     * them, so any numeric handling is left to the code that reads them.
     */
    public String repurchaseRate;
    public String receptionCount;

    public String goodNumber;
    public String audioLength;
    /**
     * Starts as an empty string rather than null for beans made with the no-argument constructor;
     * after a Parcel round trip it holds whatever was written, so a title set to null comes back
     * null.
     */
    public String title = "";

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public float getPouroutPrice() {
        return pouroutPrice;
    }

    public void setPouroutPrice(float pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public int getPouroutMinTime() {
        return pouroutMinTime;
    }

    public void setPouroutMinTime(int pouroutMinTime) {
        this.pouroutMinTime = pouroutMinTime;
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

    public String getRepurchaseRate() {
        return repurchaseRate;
    }

    public void setRepurchaseRate(String repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public String getReceptionCount() {
        return receptionCount;
    }

    public void setReceptionCount(String receptionCount) {
        this.receptionCount = receptionCount;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getConsultService() {
        return consultService;
    }

    public void setConsultService(double consultService) {
        this.consultService = consultService;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getConsultMethods() {
        return consultMethods;
    }

    public void setConsultMethods(String consultMethods) {
        this.consultMethods = consultMethods;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Leaves every field at its Java default except title, which starts empty; callers fill the
     * rest through the setters or the public fields.
     */
    public MentorsV2Bean() {
    }

    /**
     * Returns 0 because only primitives and strings go into the Parcel, with no file descriptors
     * that would call for the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Defines the wire layout: 30 values in an order that does not follow the declarations, since
     * labelName goes last after title. The flags argument is ignored. A new field needs a write
     * here and a read at the same position in the Parcel constructor. A write without its matching
     * read leaves any data that follows in the same Parcel misaligned, such as the next bean in a
     * list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.teacherId);
        dest.writeString(this.realName);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.online);
        dest.writeInt(this.phoneStatus);
        dest.writeString(this.addr);
        dest.writeString(this.motto);
        dest.writeDouble(this.price);
        dest.writeString(this.consultMethods);
        dest.writeString(this.recommend);
        dest.writeInt(this.gender);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.jobTime);
        dest.writeDouble(this.score);
        dest.writeDouble(this.consultService);
        dest.writeString(this.cname);
        dest.writeString(this.audioIntroduceUrl);
        dest.writeString(this.imAccount);
        dest.writeString(this.lastDate);
        // Float, not double, so it must be paired with readFloat in the constructor.
        dest.writeFloat(this.pouroutPrice);
        dest.writeInt(this.pouroutMinTime);
        dest.writeInt(this.pouroutService);
        dest.writeInt(this.pouroutSwitch);
        dest.writeString(this.repurchaseRate);
        dest.writeString(this.receptionCount);
        dest.writeString(this.goodNumber);
        dest.writeString(this.audioLength);
        dest.writeString(this.title);
        dest.writeString(this.labelName);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; Parcel stores no field names, so
     * moving one line here silently swaps values between same-typed fields or misreads everything
     * after it.
     */
    public MentorsV2Bean(Parcel in) {
        this.userId = in.readInt();
        this.teacherId = in.readInt();
        this.realName = in.readString();
        this.photoUrl = in.readString();
        this.online = in.readInt();
        this.phoneStatus = in.readInt();
        this.addr = in.readString();
        this.motto = in.readString();
        this.price = in.readDouble();
        this.consultMethods = in.readString();
        this.recommend = in.readString();
        this.gender = in.readInt();
        this.sortOrder = in.readInt();
        this.jobTime = in.readString();
        this.score = in.readDouble();
        this.consultService = in.readDouble();
        this.cname = in.readString();
        this.audioIntroduceUrl = in.readString();
        this.imAccount = in.readString();
        this.lastDate = in.readString();
        this.pouroutPrice = in.readFloat();
        this.pouroutMinTime = in.readInt();
        this.pouroutService = in.readInt();
        this.pouroutSwitch = in.readInt();
        this.repurchaseRate = in.readString();
        this.receptionCount = in.readString();
        this.goodNumber = in.readString();
        this.audioLength = in.readString();
        this.title = in.readString();
        this.labelName = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR when unparceling the class,
     * as from Bundle or Intent extras; createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls for typed-array unparceling.
     */
    public static final Creator<MentorsV2Bean> CREATOR = new Creator<MentorsV2Bean>() {
        @Override
        public MentorsV2Bean createFromParcel(Parcel source) {
            return new MentorsV2Bean(source);
        }

        @Override
        public MentorsV2Bean[] newArray(int size) {
            return new MentorsV2Bean[size];
        }
    };
}
