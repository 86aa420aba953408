/*
 * Carries one appraisal record and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence, so the two must change together. The no-argument
 * constructor builds an empty instance whose fields are then filled directly or through the
 * setters. All fields are public, so the accessors add no checks.
 */
package com.quanevan.qingshuomentor.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentBean implements Parcelable {


    /**
     * Written and read first, so it heads the parcel layout.
     */
    public long id;
    public String appraisalId;
    public String appraisalName;
    public String reportNum;
    /**
     * The three prices are doubles, parcelled as three consecutive double values in the order
     * appraisalPrice, appraisalCostPrice, reportPrice; swapping any two on one side only would
     * silently exchange their values.
     */
    public double appraisalPrice;
    public double appraisalCostPrice;
    public double reportPrice;
    public int status;
    public String updatedAt;
    public int type;
    public String introduce;
    public String classify;
    public String reportId;
    public String description;
    public String topicId;
    public String operatorId;
    public String imageUrl;
    public String classifyName;
    public String cover;
    public String appraisalSynopsis;
    /**
     * conCount and browse are kept as strings, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    public String conCount;
    public String browse;
    public int label;
    public String url;
    /**
     * cmd is not part of the parcel layout: neither writeToParcel nor the Parcel constructor
     * touches it, so a copy rebuilt from a Parcel always has cmd 0 until setCmd is called.
     */
    public int cmd;//点击item弹出。1.转发 2.打开H5

    /**
     * Rebuilds an instance from a Parcel holding data produced by writeToParcel. Each read
     * consumes the next value, so dropping or reordering one read shifts every later field of the
     * 24 read here.
     */
    public AssessmentBean(Parcel in) {
        id = in.readLong();
        appraisalId = in.readString();
        appraisalName = in.readString();
        reportNum = in.readString();
        appraisalPrice = in.readDouble();
        appraisalCostPrice = in.readDouble();
        reportPrice = in.readDouble();
        // status and type are read as ints between strings, matching the interleaving in
        // writeToParcel rather than grouping by type.
        status = in.readInt();
        updatedAt = in.readString();
        type = in.readInt();
        introduce = in.readString();
        classify = in.readString();
        reportId = in.readString();
        description = in.readString();
        topicId = in.readString();
        operatorId = in.readString();
        imageUrl = in.readString();
        classifyName = in.readString();
        cover = in.readString();
        appraisalSynopsis = in.readString();
        conCount = in.readString();
        browse = in.readString();
        label = in.readInt();
        url = in.readString();
    }

    public double getAppraisalCostPrice() {
        return appraisalCostPrice;
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public double getAppraisalPrice() {
        return appraisalPrice;
    }

    public String getAppraisalSynopsis() {
        return appraisalSynopsis;
    }

    public String getBrowse() {
        return browse;
    }

    public String getClassify() {
        return classify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCmd() {
        return cmd;
    }

    public String getConCount() {
        return conCount;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLabel() {
        return label;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportNum() {
        return reportNum;
    }

    public double getReportPrice() {
        return reportPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setAppraisalCostPrice(double appraisalCostPrice) {
        this.appraisalCostPrice = appraisalCostPrice;
    }

    public void setAppraisalId(String appraisalId) {
        this.appraisalId = appraisalId;
    }

    public void setAppraisalName(String appraisalName) {
        this.appraisalName = appraisalName;
    }

    public void setAppraisalPrice(double appraisalPrice) {
        this.appraisalPrice = appraisalPrice;
    }

    public void setAppraisalSynopsis(String appraisalSynopsis) {
        this.appraisalSynopsis = appraisalSynopsis;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setConCount(String conCount) {
        this.conCount = conCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public void setReportPrice(double reportPrice) {
        this.reportPrice = reportPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Factory Android uses to unparcel: createFromParcel delegates to the Parcel constructor, and
     * newArray(3), for example, returns an array of three null slots.
     */
    public static final Creator<AssessmentBean> CREATOR = new Creator<AssessmentBean>() {
        @Override
        public AssessmentBean createFromParcel(Parcel in) {
            return new AssessmentBean(in);
        }

        @Override
        public AssessmentBean[] newArray(int size) {
            return new AssessmentBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors; every value written is a
        // primitive or a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(appraisalId);
        dest.writeString(appraisalName);
        dest.writeString(reportNum);
        dest.writeDouble(appraisalPrice);
        dest.writeDouble(appraisalCostPrice);
        dest.writeDouble(reportPrice);
        dest.writeInt(status);
        dest.writeString(updatedAt);
        dest.writeInt(type);
        dest.writeString(introduce);
        dest.writeString(classify);
        dest.writeString(reportId);
        dest.writeString(description);
        dest.writeString(topicId);
        dest.writeString(operatorId);
        dest.writeString(imageUrl);
        dest.writeString(classifyName);
        dest.writeString(cover);
        dest.writeString(appraisalSynopsis);
        dest.writeString(conCount);
        dest.writeString(browse);
        dest.writeInt(label);
        dest.writeString(url);
    }


    /**
     * Leaves every field at its default: numbers 0 and strings null, so cmd starts at 0 too.
     */
    public AssessmentBean() {
    }
}
