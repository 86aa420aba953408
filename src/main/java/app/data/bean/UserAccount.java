/*
 * A greenDAO entity whose getters and setters carry each column; it holds the signed-in user's
 * account and profile as the app stores them. Most fields are primitive, so values never set read
 * 0 or false, while the String fields read null. The two methods at the end derive state:
 * isLoggedIn from the id and login key, and isVip from the stored flag.
 */
package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user (table USER, one row): userId, the phone as nickname, the login key as name,
 * the IM account and its sig (token), role (1 = mentor anchor), status, approved, the course
 * token ("Bearer ..."), and what the screens keep with it.
 */
@Entity(nameInDb = "USER")
public class UserAccount {

    /**
     * The key is the user id itself, a primitive long without autoincrement, so the database does
     * not assign it. The caller sets it before storing, and an id left unset is 0.
     */
    @Id
    private long userId;
    private String nickname;
    private String name;
    private String imAccount;
    private String token;
    private int role;
    private int status;
    /**
     * Reads false until set, so a new account counts as not approved.
     */
    private boolean approved;
    private String avatar;
    private String soundUrl;
    private int soundLength;
    /**
     * Has a setter but no getVipStatus; it is read through isVip.
     */
    private boolean vipStatus;
    private String serviceImAccount;
    /**
     * pageNo, pageSize and total are plain stored ints, and no logic in this class depends on
     * them.
     */
    private int pageNo;
    private int pageSize;
    private int total;
    private int fansCount;
    private int followCount;
    private int time;
    private String courseToken;
    private String extraInfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public int getSoundLength() {
        return soundLength;
    }

    public void setSoundLength(int soundLength) {
        this.soundLength = soundLength;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getServiceImAccount() {
        return serviceImAccount;
    }

    public void setServiceImAccount(String serviceImAccount) {
        this.serviceImAccount = serviceImAccount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCourseToken() {
        return courseToken;
    }

    public void setCourseToken(String courseToken) {
        this.courseToken = courseToken;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * A stored user counts as logged in while it has its login key (name), which the token header
     * carries.
     */
    public boolean isLoggedIn() {
        // Needs both a non-zero id and a non-empty name. Id 0 fails whatever the name is, and a
        // null or empty name fails even with a non-zero id. The null check comes first, so isEmpty
        // never runs on null.
        return userId != 0 && name != null && !name.isEmpty();
    }

    /**
     * Returns the stored flag as set, with nothing derived, so a new account reads false.
     */
    public boolean isVip() {
        return vipStatus;
    }
}
