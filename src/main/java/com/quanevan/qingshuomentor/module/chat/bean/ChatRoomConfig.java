/*
 * Carries the settings for one chat room between Android components: IM group id, token, channel
 * id and name, the master and receiver user ids and IM accounts, role flags, a consultation id,
 * pouroutId and room id. It implements Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types, because a Parcel has no field names. Apart from isCustomerHandler, every method
 * reads or writes a single field.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.call.state.ImUtils;

public class ChatRoomConfig implements Parcelable{
    public String imGroupId;
    public String token;
    /**
     * channelId and channelName start as empty strings rather than null, but only on the
     * no-argument path; the Parcel constructor replaces them with whatever was written.
     */
    public String channelId = "";
    public String channelName = "";
    public boolean isMaster;
    public boolean isVideo = false;
    /**
     * 导师用户id
     */
    public long masterUserId;
    /**
     * 导师IM账号
     */
    public String masterImAccount;
    /**
     * 接诊用户id
     */
    public String receiverUserId;
    /**
     * 接诊用户IM账号
     */
    public String receiverImAccount;
    /**
     * 是否当前处于customer,不区分是否handler
     */
    public boolean isCustomer;

    public long consultationId;
    public String pouroutId;

    public String roomId;

    /**
     * Leaves every other field at its Java default (null, false or 0) until the caller uses the
     * setters.
     */
    public ChatRoomConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read, for example reading a long where a string
     * was written.
     */
    public ChatRoomConfig(Parcel in) {
        imGroupId = in.readString();
        token = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        isMaster = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        masterUserId = in.readLong();
        masterImAccount = in.readString();
        receiverUserId = in.readString();
        receiverImAccount = in.readString();
        isCustomer = in.readByte() != 0;
        consultationId = in.readLong();
        pouroutId = in.readString();
        roomId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when it rebuilds the object from a Parcel.
     * newArray only allocates the array, and every slot starts as null.
     */
    public static final Creator<ChatRoomConfig> CREATOR = new Creator<ChatRoomConfig>() {
        @Override
        public ChatRoomConfig createFromParcel(Parcel in) {
            return new ChatRoomConfig(in);
        }

        @Override
        public ChatRoomConfig[] newArray(int size) {
            return new ChatRoomConfig[size];
        }
    };

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getMasterImAccount() {
        return masterImAccount;
    }

    public long getMasterUserId() {
        return masterUserId;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    public String getReceiverImAccount() {
        return receiverImAccount;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    /**
     * Returns true when either the receiver IM account or the master IM account fails
     * ImUtils.isInvalidKey, and false only when both accounts pass. It depends on those two
     * fields, not on the isCustomer flag.
     */
    public boolean isCustomerHandler(){
        if(ImUtils.isInvalidKey(receiverImAccount) || ImUtils.isInvalidKey(masterImAccount)){
            return true;
        }
        return false;
    }
    public boolean isMaster() {
        return isMaster;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setMasterImAccount(String masterImAccount) {
        this.masterImAccount = masterImAccount;
    }

    public void setMasterUserId(long masterUserId) {
        this.masterUserId = masterUserId;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public void setReceiverImAccount(String receiverImAccount) {
        this.receiverImAccount = receiverImAccount;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imGroupId);
        dest.writeString(token);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeByte((byte) (isMaster ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(masterUserId);
        dest.writeString(masterImAccount);
        dest.writeString(receiverUserId);
        dest.writeString(receiverImAccount);
        dest.writeByte((byte) (isCustomer ? 1 : 0));
        dest.writeLong(consultationId);
        dest.writeString(pouroutId);
        dest.writeString(roomId);
    }
}
