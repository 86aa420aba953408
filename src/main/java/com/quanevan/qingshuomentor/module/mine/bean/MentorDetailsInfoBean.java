/*
 * Carries one mentor's profile (name, level, contact and pricing figures, score, counters and
 * eight lists of sub-items) and can travel between Android components as a Parcelable.
 * writeToParcel writes the scalar and string fields from realName through pouroutPrice. It then
 * writes photoList as a typed list and six more lists through writeList. The Parcel constructor,
 * reached through CREATOR, reads the same items back in the same order. Fields outside that
 * sequence, such as mentorAptitudePhotos, goodNumber, repurchaseRate, avgConsultationTime,
 * audioLength and longRangeCase, are not parceled and come back as null or 0.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields and accessors both exist, so fields can be read and written directly, bypassing
 * the setters.
 */
public class MentorDetailsInfoBean implements Parcelable {

    public String realName;
    public int teacherLevel;
    public String jobTime;
    public String addr;
    /**
     * gender, online, phoneStatus and the pourout flags are plain int codes; this class gives them
     * no named constants or range checks, so any int is accepted.
     */
    public int gender;
    public String motto;
    public String audioIntroduceUrl;
    public int online;
    public int receptionCount;
    public String jobResume;
    /**
     * score, consultationTime and pouroutPrice are doubles and cross the parcel through
     * writeDouble and readDouble, so their fractional parts are kept.
     */
    public double score;
    /**
     * The explicit null matches the default value and only makes the starting state visible.
     */
    public String cname = null;
    public int hasArticle;
    public int hasActivity;
    public double consultationTime;
    public String title;
    public String imAccount;
    /**
     * userId is a long while mentorId is a String; they are stored and parceled separately, and
     * nothing keeps them in step.
     */
    public long userId;
    public String photoUrl;
    public String mentorId;
    public int phoneStatus;
    public int pouroutMinTime;
    public int pouroutService;
    public int pouroutSwitch;
    public double pouroutPrice;
    public List<MentorAptitudePhotosBean> mentorAptitudePhotos;
    /**
     * photoList is the only list parceled with writeTypedList, which relies on
     * MentorsAlbumV2Bean's own CREATOR and writes the items without class names.
     */
    public List<MentorsAlbumV2Bean> photoList;
    public List<BackgroundListV2Bean> backgroundList;
    public List<MentorPublicationsListV2Bean> mentorPublicationsList;
    /**
     * mentorEvaluateList has the same element type as EvaluateBean.records, so items can move
     * between the two without conversion.
     */
    public List<MentorsEvaluateV2Bean> mentorEvaluateList;
    public List<QualificationsV2Bean> qualifications;
    public List<TrainingListV2Bean> trainingList;
    public List<WorkExperiencesV2Bean> workExperiences;
    public int goodNumber;
    public long repurchaseRate;
    /**
     * avgConsultationTime and audioLength are Strings, unlike the double consultationTime, so they
     * must be parsed before any arithmetic or comparison.
     */
    public String avgConsultationTime;
    public String audioLength;
    public int longRangeCase;

    /**
     * Gives every field its default (0 for numbers, null for strings and lists), so the list
     * getters may return null on an object built this way.
     */
    public MentorDetailsInfoBean() {
    }

    public String getRealName() {
        return realName;
    }

    public int getTeacherLevel() {
        return teacherLevel;
    }

    public String getJobTime() {
        return jobTime;
    }

    public String getAddr() {
        return addr;
    }

    public int getGender() {
        return gender;
    }

    public String getMotto() {
        return motto;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public int getOnline() {
        return online;
    }

    public int getReceptionCount() {
        return receptionCount;
    }

    public String getJobResume() {
        return jobResume;
    }

    public double getScore() {
        return score;
    }

    public String getCname() {
        return cname;
    }

    public int getHasArticle() {
        return hasArticle;
    }

    public int getHasActivity() {
        return hasActivity;
    }

    public double getConsultationTime() {
        return consultationTime;
    }

    public String getTitle() {
        return title;
    }

    public String getImAccount() {
        return imAccount;
    }

    public long getUserId() {
        return userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getMentorId() {
        return mentorId;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public int getPouroutMinTime() {
        return pouroutMinTime;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public double getPouroutPrice() {
        return pouroutPrice;
    }

    public List<MentorAptitudePhotosBean> getMentorAptitudePhotos() {
        return mentorAptitudePhotos;
    }

    public List<MentorsAlbumV2Bean> getPhotoList() {
        return photoList;
    }

    public List<BackgroundListV2Bean> getBackgroundList() {
        return backgroundList;
    }

    public List<MentorPublicationsListV2Bean> getMentorPublicationsList() {
        return mentorPublicationsList;
    }

    public List<MentorsEvaluateV2Bean> getMentorEvaluateList() {
        return mentorEvaluateList;
    }

    public List<QualificationsV2Bean> getQualifications() {
        return qualifications;
    }

    public List<TrainingListV2Bean> getTrainingList() {
        return trainingList;
    }

    public List<WorkExperiencesV2Bean> getWorkExperiences() {
        return workExperiences;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTeacherLevel(int teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setReceptionCount(int receptionCount) {
        this.receptionCount = receptionCount;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setHasArticle(int hasArticle) {
        this.hasArticle = hasArticle;
    }

    public void setHasActivity(int hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setConsultationTime(double consultationTime) {
        this.consultationTime = consultationTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setMentorAptitudePhotos(List<MentorAptitudePhotosBean> mentorAptitudePhotos) {
        this.mentorAptitudePhotos = mentorAptitudePhotos;
    }

    public void setPouroutMinTime(int pouroutMinTime) {
        this.pouroutMinTime = pouroutMinTime;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public void setPouroutPrice(double pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public void setPhotoList(List<MentorsAlbumV2Bean> photoList) {
        this.photoList = photoList;
    }

    public void setBackgroundList(List<BackgroundListV2Bean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setMentorPublicationsList(List<MentorPublicationsListV2Bean> mentorPublicationsList) {
        this.mentorPublicationsList = mentorPublicationsList;
    }

    public void setMentorEvaluateList(List<MentorsEvaluateV2Bean> mentorEvaluateList) {
        this.mentorEvaluateList = mentorEvaluateList;
    }

    public void setQualifications(List<QualificationsV2Bean> qualifications) {
        this.qualifications = qualifications;
    }

    public void setTrainingList(List<TrainingListV2Bean> trainingList) {
        this.trainingList = trainingList;
    }

    public void setWorkExperiences(List<WorkExperiencesV2Bean> workExperiences) {
        this.workExperiences = workExperiences;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public long getRepurchaseRate() {
        return repurchaseRate;
    }

    public void setRepurchaseRate(long repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public String getAvgConsultationTime() {
        return avgConsultationTime;
    }

    public void setAvgConsultationTime(String avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    /**
     * Returns 0, declaring that there are no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so the reader depends only on position and type; a new int
     * written after pouroutPrice, for example, needs a readInt placed right after the readDouble
     * for pouroutPrice.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeInt(this.teacherLevel);
        dest.writeString(this.jobTime);
        dest.writeString(this.addr);
        dest.writeInt(this.gender);
        dest.writeString(this.motto);
        dest.writeString(this.audioIntroduceUrl);
        dest.writeInt(this.online);
        dest.writeInt(this.receptionCount);
        dest.writeString(this.jobResume);
        dest.writeDouble(this.score);
        dest.writeString(this.cname);
        dest.writeInt(this.hasArticle);
        dest.writeInt(this.hasActivity);
        dest.writeDouble(this.consultationTime);
        dest.writeString(this.title);
        dest.writeString(this.imAccount);
        dest.writeLong(this.userId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.mentorId);
        dest.writeInt(this.phoneStatus);
        dest.writeInt(this.pouroutMinTime);
        dest.writeInt(this.pouroutService);
        dest.writeInt(this.pouroutSwitch);
        dest.writeDouble(this.pouroutPrice);
        // writeTypedList writes the count and then each item's own writeToParcel output; a null
        // list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.photoList);
        // writeList stores each element through writeValue, which prefixes a type tag, so elements
        // must be of a type Parcel can write, such as Parcelable or Serializable;
        // MentorPublicationsListV2Bean is Serializable.
        dest.writeList(this.backgroundList);
        dest.writeList(this.mentorPublicationsList);
        dest.writeList(this.mentorEvaluateList);
        dest.writeList(this.qualifications);
        dest.writeList(this.trainingList);
        // workExperiences is the last value written; anything appended after it must be read after
        // the workExperiences readList in the constructor.
        dest.writeList(this.workExperiences);
    }

    /**
     * Reads the values back in writeToParcel's order and with matching widths; a mismatch, such as
     * readInt where writeDouble was used for score, shifts every later value and garbles or breaks
     * the rest.
     */
    public MentorDetailsInfoBean(Parcel in) {
        this.realName = in.readString();
        this.teacherLevel = in.readInt();
        this.jobTime = in.readString();
        this.addr = in.readString();
        this.gender = in.readInt();
        this.motto = in.readString();
        this.audioIntroduceUrl = in.readString();
        this.online = in.readInt();
        this.receptionCount = in.readInt();
        this.jobResume = in.readString();
        this.score = in.readDouble();
        this.cname = in.readString();
        this.hasArticle = in.readInt();
        this.hasActivity = in.readInt();
        this.consultationTime = in.readDouble();
        this.title = in.readString();
        this.imAccount = in.readString();
        this.userId = in.readLong();
        this.photoUrl = in.readString();
        this.mentorId = in.readString();
        this.phoneStatus = in.readInt();
        this.pouroutMinTime = in.readInt();
        this.pouroutService = in.readInt();
        this.pouroutSwitch = in.readInt();
        this.pouroutPrice = in.readDouble();
        // createTypedArrayList builds each MentorsAlbumV2Bean through its CREATOR, matching
        // writeTypedList in writeToParcel.
        this.photoList = in.createTypedArrayList(MentorsAlbumV2Bean.CREATOR);
        // Each of these six lists is created as an empty ArrayList before readList fills it, so
        // after a successful read none of them is null.
        this.backgroundList = new ArrayList<BackgroundListV2Bean>();
        // The element class's loader is passed so readList can resolve the class names written by
        // writeValue; with an unsuitable loader the element class may not be found.
        in.readList(this.backgroundList, BackgroundListV2Bean.class.getClassLoader());
        this.mentorPublicationsList = new ArrayList<MentorPublicationsListV2Bean>();
        in.readList(this.mentorPublicationsList, MentorPublicationsListV2Bean.class.getClassLoader());
        this.mentorEvaluateList = new ArrayList<MentorsEvaluateV2Bean>();
        in.readList(this.mentorEvaluateList, MentorsEvaluateV2Bean.class.getClassLoader());
        this.qualifications = new ArrayList<QualificationsV2Bean>();
        in.readList(this.qualifications, QualificationsV2Bean.class.getClassLoader());
        this.trainingList = new ArrayList<TrainingListV2Bean>();
        in.readList(this.trainingList, TrainingListV2Bean.class.getClassLoader());
        this.workExperiences = new ArrayList<WorkExperiencesV2Bean>();
        in.readList(this.workExperiences, WorkExperiencesV2Bean.class.getClassLoader());
    }

    /**
     * Android reads this static field by the name CREATOR when turning a parcel back into a
     * MentorDetailsInfoBean; newArray serves typed-array reads.
     */
    public static final Creator<MentorDetailsInfoBean> CREATOR = new Creator<MentorDetailsInfoBean>() {
        @Override
        public MentorDetailsInfoBean createFromParcel(Parcel source) {
            return new MentorDetailsInfoBean(source);
        }

        @Override
        public MentorDetailsInfoBean[] newArray(int size) {
            return new MentorDetailsInfoBean[size];
        }
    };

    public int getLongRangeCase() {
        return longRangeCase;
    }

    public void setLongRangeCase(int longRangeCase) {
        this.longRangeCase = longRangeCase;
    }
}
