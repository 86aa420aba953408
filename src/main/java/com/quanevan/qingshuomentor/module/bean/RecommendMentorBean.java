/*
 * Describes one recommended mentor for follow suggestions: photo, nickname and real name, number,
 * counts held as strings, IM account and whether they are already followed. getUserId prefers id
 * over userId, so the user id that callers read depends on both fields.
 */
package com.quanevan.qingshuomentor.module.bean;

//关注推荐bean
public class RecommendMentorBean {

    public String photoUrl;
    public String nickname;
    public String realName;
    public String qingshuoNo;
    public long id;
    /**
     * dynamicCount and answerCount are kept as text, and nothing here parses them as numbers.
     */
    public String dynamicCount;
    public String answerCount;
    public long userId;
    public String imAccount;
    public boolean followed;//是否关注

    /**
     * Returns id whenever it is nonzero and falls back to userId only when id is 0. With id 42 and
     * userId 7 it gives 42, and with id 0 and userId 7 it gives 7, so setUserId has no visible
     * effect on this getter while id is nonzero.
     */
    public long getUserId() {
        return getId() != 0L ? getId() : userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getQingshuoNo() {
        return qingshuoNo;
    }

    public void setQingshuoNo(String qingshuoNo) {
        this.qingshuoNo = qingshuoNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
