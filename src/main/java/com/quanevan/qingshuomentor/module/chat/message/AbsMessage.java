/*
 * Base type for chat messages. It wraps an underlying message object of type RealMessage together
 * with sender display fields. Subclasses supply the id, time, status, ownership and read flags.
 * Equality and hashing rest only on getMsgId(), and ordering rests only on getMsgDate(). Two
 * instances of the same class with the same id are therefore equal even when their sender fields
 * differ.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsMessage<RealMessage> implements Comparable<AbsMessage> {

    /**
     * SOURCE retention keeps these constants out of compiled annotations. getMsgStatus() returns a
     * plain int, so the compiler does not restrict it to these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        /**
         * 0未知
         */
        int Invalid = 0;
        /**
         * 1发送中
         */
        int Sending = 1;
        /**
         * 2发送成功
         */
        int SendSuccess = 2;
        /**
         * 3发送失败
         */
        int SendFail = 3;
        /**
         * 4是指消息被删除
         */
        int HasDeleted = 4;
    }

    /**
     * Null until it is set through the constructor or setRealMessage. The type parameter lets each
     * subclass fix which underlying message it wraps.
     */
    public RealMessage realMessage = null; //真正的消息体
    public String senderAvatar = ""; //头像
    /**
     * The default 0 is never a valid resource id, so it means that no local avatar drawable has
     * been set.
     */
    @DrawableRes
    public int senderAvatarResId = 0; //头像
    @DrawableRes
    public int senderAvatarPlaceHolderResId = 0; //占位头像
    public String senderNickName = ""; //昵称
    public String senderAccount = ""; //账号
    public String senderImAccount = ""; //IM账号
    public int senderUserType; //用户类型

    public AbsMessage(RealMessage realMessage) {
        this.realMessage = realMessage;
    }

    /**
     * 获取消息时间
     */
    public abstract long getMsgDate();

    /**
     * 获取当前消息id
     */
    public abstract String getMsgId();

    /**
     * 获取当前状态
     */
    public abstract int getMsgStatus();

    /**
     * 是否是自己发送的消息
     */
    public abstract boolean isSelf();

    /**
     * 是否读过：正在聊天的页面是否读过,处理单聊的已读
     */
    public abstract boolean isRead();

    /**
     * 对方是否已读
     */
    public abstract boolean isOtherRead();

    /**
     * Requires the same runtime class and equal ids. getMsgId() must not return null, or this
     * throws a NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbsMessage that = (AbsMessage) o;
        return getMsgId().equals(that.getMsgId());
    }

    /**
     * Kept consistent with equals through the same id. The id must stay stable while the message
     * sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return getMsgId().hashCode();
    }

    public RealMessage getRealMessage() {
        return realMessage;
    }

    public void setRealMessage(RealMessage realMessage) {
        this.realMessage = realMessage;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    @DrawableRes
    public int getSenderAvatarResId() {
        return senderAvatarResId;
    }

    public void setSenderAvatarResId(@DrawableRes int senderAvatarResId) {
        this.senderAvatarResId = senderAvatarResId;
    }

    @DrawableRes
    public int getSenderAvatarPlaceHolderResId() {
        return senderAvatarPlaceHolderResId;
    }

    public void setSenderAvatarPlaceHolderResId(@DrawableRes int senderAvatarPlaceHolderResId) {
        this.senderAvatarPlaceHolderResId = senderAvatarPlaceHolderResId;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    public String getSenderImAccount() {
        return senderImAccount;
    }

    public void setSenderImAccount(String senderImAccount) {
        this.senderImAccount = senderImAccount;
    }

    public int getSenderUserType() {
        return senderUserType;
    }

    public void setSenderUserType(int senderUserType) {
        this.senderUserType = senderUserType;
    }

    /**
     * Returns 1 when this message is later, and -1 otherwise, including equal dates. It never
     * returns 0, so the order of messages with the same date depends on the order the sort
     * compares them in.
     */
    @Override
    public int compareTo(@NonNull AbsMessage o) {
        return getMsgDate() > o.getMsgDate() ? 1 : -1;
    }
}
