/*
 * Carries one live-room command between clients. Static factories fill only the fields each
 * command needs. sendToTIM turns a bean into JSON with Gson and sends it as a custom message to
 * the room's IM group, and addGroup joins that group by room number. The same bean also moves
 * between Android components through Parcelable, where writeToParcel and the Parcel constructor
 * must keep the same field order. Outcomes reach callers only through Callback2, after the SDK
 * answers.
 */
package com.quanevan.qingshuomentor.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import androidx.annotation.NonNull;

import app.core.callback.Callback2;
import app.network.exception.ApiException;
import app.util.LogUtils;

/**
 * Gson writes each field under its Java name, so renaming a field changes the JSON that other
 * clients read from sendToTIM messages.
 */
public class HeartLiveHouse implements Parcelable {
    public int cmd;
    public long duration;
    public String token;
    //频道名
    public String channelId;
    public long userId;
    public String imAccount;
    public String pouroutId;
    public int roomId;
    //状态
    public String operationStatus;
    public String title;
    public int status;
    //语音状态
    public boolean mute;
    //用户昵称
    public String userNickName = "";
    //用户头像
    public String userPhotoUrl = "";
    //是否是VIP用户
    public boolean isVip;
    //接收者IM账号
    public String receiveImAccount;
    public String msg;
    public String errMsg;

    /**
     * Gives the factories below, and Gson when parsing, a blank instance whose fields hold their
     * defaults until set.
     */
    public HeartLiveHouse() {

    }


    /**
     * The IM group ID is roomId as a decimal string, e.g. 1024 becomes "1024". The join result is
     * passed to callback as true or false.
     */
    public static void addGroup(int roomId, Callback2<Boolean> callback){
        // The callback may be null; the join still runs and only its result is dropped. On failure
        // the SDK code and description are logged before false is passed on.
        V2TIMManager.getInstance().joinGroup(String.valueOf(roomId), "who care?", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (null != callback){
                    callback.call(true);
                }
            }
            @Override
            public void onError(int errCode, String errDesc) {
                LogUtils.errorTag("addGroup", errCode, errDesc);
                if (null != callback){
                    callback.call(false);
                }
            }
        });
    }

    /**
     * Builds a HeartPourLiveMessageBean, not a HeartLiveHouse, for chat lines. photoUrl is stored
     * as the bean's userHeader, and userStatus and status stay separate values.
     */
    public static HeartPourLiveMessageBean heartChatMessage(int cmd, long userId, String nickName, String photoUrl,
                                                            int userStatus, boolean isVip, String content, int status){
        HeartPourLiveMessageBean heartChatMessage = new HeartPourLiveMessageBean();
        heartChatMessage.setCmd(cmd);
        heartChatMessage.setUserId(userId);
        heartChatMessage.setUserNickName(nickName);
        heartChatMessage.setUserHeader(photoUrl);
        heartChatMessage.setUserStatus(userStatus);
        heartChatMessage.setVip(isVip);
        heartChatMessage.setContent(content);
        heartChatMessage.setStatus(status);
        return heartChatMessage;
    }


    /**
     * Sets imAccount and receiveImAccount to the same account, whereas heartMessage sets only
     * receiveImAccount; errMsg holds the error text.
     */
    public static HeartLiveHouse heartErrorMessage(int cmd, int status, String imAccount, String errMsg){
        HeartLiveHouse heartMessage = new HeartLiveHouse();
        heartMessage.setCmd(cmd);
        heartMessage.setStatus(status);
        heartMessage.setImAccount(imAccount);
        heartMessage.setReceiveImAccount(imAccount);
        heartMessage.setErrMsg(errMsg);
        return heartMessage;
    }
    /**
     * Names the target only through receiveImAccount. imAccount stays null, so Gson leaves it out
     * of the JSON.
     */
    public static HeartLiveHouse heartMessage(int cmd, int status, String imAccount){
        HeartLiveHouse heartMessage = new HeartLiveHouse();
        heartMessage.setCmd(cmd);
        heartMessage.setStatus(status);
        heartMessage.setReceiveImAccount(imAccount);
        return heartMessage;
    }
    /**
     * Sets only cmd and imAccount, so mute stays false here. heartMuteSpeakMessage builds on this
     * factory and then sets mute.
     */
    public static HeartLiveHouse heartMuteMicMessage(int cmd, String imAccount){
        HeartLiveHouse heartMessage = new HeartLiveHouse();
        heartMessage.setCmd(cmd);
        heartMessage.setImAccount(imAccount);
        return heartMessage;
    }

    public static HeartLiveHouse heartMuteSpeakMessage(int cmd, String imAccount, boolean mute){
        HeartLiveHouse heartMessage = heartMuteMicMessage(cmd, imAccount);
        heartMessage.setMute(mute);
        return heartMessage;
    }


    /**
     * No account field is set, so nothing in this message names a single user; it carries only
     * cmd, status and mute.
     */
    public static HeartLiveHouse heartVoiceMessage(int cmd, int status, boolean mute){
        HeartLiveHouse heartMessage = new HeartLiveHouse();
        heartMessage.setCmd(cmd);
        heartMessage.setStatus(status);
        heartMessage.setMute(mute);
        return heartMessage;
    }


    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getReceiveImAccount() {
        return receiveImAccount;
    }

    public void setReceiveImAccount(String receiveImAccount) {
        this.receiveImAccount = receiveImAccount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }


    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getMsg() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Serializes the message argument, not this instance, so the object the method is called on
     * serves only as a handle. The returned V2TIMMessage is the local object, handed back as soon
     * as sending starts and before either callback has run.
     */
    public V2TIMMessage sendToTIM(boolean isOfflinePush, @NonNull String roomId, HeartLiveHouse message, Callback2<Throwable> callback){
        // One JSON string is used as the message body, as the push extension data and in the
        // failure log, so all three always match.
        String gSonStr = new Gson().toJson(message);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(gSonStr.getBytes());

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(gSonStr.getBytes());
        //自定义 OPPO 后台设置的 ChannelID
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setIOSSound("call.caf");
        v2TIMOfflinePushInfo.disablePush(true);
        // The receiver is null and the group ID is roomId, so the message goes to the room's group
        // rather than to one user. Because onlineUserOnly is false, the message is not limited to
        // members who are online.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, roomId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (null != callback){
                    // A null argument means success. A failure passes an ApiException carrying
                    // the SDK error description.
                    callback.call(null);
                }
            }
            @Override
            public void onError(int errCode, String errDesc) {
                // Logs the JSON that failed to send together with the SDK code and description, so
                // the failed command can be identified.
                LogUtils.errorTag("sendToTIM","发送CMD失败",gSonStr, errCode, errDesc);
                if (null != callback){
                    callback.call(new ApiException(errDesc));
                }
            }

        });
        return v2TIMMessage;
    }
    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that HeartLiveHouse(Parcel) reads back in the same
        // order. A field added to one side only shifts every later read.
        dest.writeInt(this.cmd);
        dest.writeLong(this.duration);
        dest.writeString(this.token);
        dest.writeString(this.channelId);
        dest.writeLong(this.userId);
        dest.writeString(this.imAccount);
        dest.writeString(this.pouroutId);
        dest.writeInt(this.roomId);
        dest.writeString(this.operationStatus);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeString(this.userNickName);
        dest.writeString(this.userPhotoUrl);
        // isVip is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(this.receiveImAccount);
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel. Fields that are not read here keep
     * their Java defaults.
     */
    public HeartLiveHouse(Parcel in) {
        this.cmd = in.readInt();
        this.duration = in.readLong();
        this.token = in.readString();
        this.channelId = in.readString();
        this.userId = in.readLong();
        this.imAccount = in.readString();
        this.pouroutId = in.readString();
        this.roomId = in.readInt();
        this.operationStatus = in.readString();
        this.title = in.readString();
        this.status = in.readInt();
        this.userNickName = in.readString();
        this.userPhotoUrl = in.readString();
        this.isVip = in.readByte() != 0;
        this.receiveImAccount = in.readString();
    }

    /**
     * Parcelable needs this creator so Android can rebuild single instances and arrays of this
     * type from a parcel.
     */
    public static final Creator<HeartLiveHouse> CREATOR = new Creator<HeartLiveHouse>() {
        @Override
        public HeartLiveHouse createFromParcel(Parcel source) {
            return new HeartLiveHouse(source);
        }

        @Override
        public HeartLiveHouse[] newArray(int size) {
            return new HeartLiveHouse[size];
        }
    };
}
