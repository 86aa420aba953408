/*
 * Describes one call event exchanged over IM: a command code plus channel id, token, duration, the
 * sender's user id and IM account, and a few status fields. The static factories fill the
 * command-specific fields and always copy the id and IM account from App.currentUser, so a current
 * user must be set first. getSummary turns the command into short chat-list text. sendToTIM
 * serialises a room to JSON, sends it as a custom message with offline push text, and echoes most
 * sent events locally through AppEventBus. The object also travels in a Parcel, whose write and
 * read orders must match.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.message.AbsMessage;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.AppEventBus;
import app.core.callback.Callback2;
import app.network.exception.ApiException;
import app.util.TimeFormatter;

public class AgoraChatRoom implements Parcelable {
    public int cmd;
    /**
     * Stays "-1" until a factory or setter supplies a channel.
     */
    public String channelId = "-1";
    public String token;
    public long duration;
    public long userId;
    public String imAccount;
    public String pouroutId;
    public String operationStatus;
    /**
     * Defaults to 0; no factory changes it.
     */
    public int isKefu = 0;

    public static final int OTHER_STATUS_CHAT = 5;

    public AgoraChatRoom() {

    }

    /**
     * Builds an invite-style event that carries both a token and a channel.
     */
    public static AgoraChatRoom createByCall(int cmd, String token, String channelId) {
        AgoraChatRoom chatRoom = new AgoraChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setToken(token);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.currentUser.getUserId());
        chatRoom.setImAccount(App.currentUser.getImAccount());
        return chatRoom;
    }

    /**
     * Like createByCall, but also records an operation status.
     */
    public static AgoraChatRoom createByCancel(int cmd, String token, String channelId, String operationStatus) {
        AgoraChatRoom chatRoom = new AgoraChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setToken(token);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.currentUser.getUserId());
        chatRoom.setImAccount(App.currentUser.getImAccount());
        chatRoom.setOperationStatus(operationStatus);
        return chatRoom;
    }

    /**
     * End events carry the elapsed duration and no token; the overload below also adds an
     * operation status.
     */
    public static AgoraChatRoom createByEnd(int cmd, String channelId, long duration) {
        AgoraChatRoom chatRoom = new AgoraChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.currentUser.getUserId());
        chatRoom.setImAccount(App.currentUser.getImAccount());
        chatRoom.setDuration(duration);
        return chatRoom;
    }

    public static AgoraChatRoom createByEnd(int cmd, String channelId, long duration, String operationStatus) {
        AgoraChatRoom chatRoom = new AgoraChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.currentUser.getUserId());
        chatRoom.setImAccount(App.currentUser.getImAccount());
        chatRoom.setDuration(duration);
        chatRoom.setOperationStatus(operationStatus);
        return chatRoom;
    }

    /**
     * Apart from the sender fields, reject events carry only the command and the channel.
     */
    public static AgoraChatRoom createByReject(int cmd, String channelId) {
        AgoraChatRoom chatRoom = new AgoraChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.currentUser.getUserId());
        chatRoom.setImAccount(App.currentUser.getImAccount());
        return chatRoom;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCmd() {
        return cmd;
    }

    public long getDuration() {
        return duration;
    }

    public String getImAccount() {
        return imAccount;
    }

    public int getIsKefu() {
        return isKefu;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    /**
     * Maps cmd to chat-list text. Invite codes give [发起了一个通话] (started a call), cancel and reject
     * codes give [已取消通话] (call cancelled), and any other code, including 102, returns null. For
     * example, cmd 230 gives [通话时长:…] (call duration) with duration formatted by
     * TimeFormatter.formatPlaybackTime.
     */
    public String getSummary() {
        switch (cmd) {
            case 100:
            case 101:
            case 200:
            case 201:
            case 370:
                return "[发起了一个通话]";
            case 3:
            case 4:
            case 230:
            case 231:
            case 13:
            case 14:
                return "[通话时长:" + TimeFormatter.formatPlaybackTime(duration) + "]";
            case 1:
            case 2:
            case 210:
            case 211:
            case 220:
            case 221:
            case 11:
            case 12:
                return "[已取消通话]";
            default:
                return null;
        }
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    // Sends the given room as a custom IM message, with an offline push text chosen by the call event.
    public V2TIMMessage sendToTIM(int cmd, String nickName, @NonNull String userId, AgoraChatRoom agoraChatRoom, final Callback2<Throwable> callback) {
        // The push text depends on the cmd argument, the JSON payload is the agoraChatRoom
        // argument, and the local echo below checks this object's own cmd field; these are three
        // separate inputs.
        String content;
        switch (cmd) {
            // Codes are grouped into voice invite, cancel, end and reject, then the same four for
            // video, and each text starts with nickName.
            case 100:
            case 102:
            case 200:
            case 370:
                content = nickName + " 邀请您进行语音倾诉";
                break;
            case 1:
            case 210:
                content = nickName + " 取消了语音通话";
                break;
            case 3:
            case 230:
                content = nickName + " 结束了语音通话";
                break;
            case 2:
            case 220:
                content = nickName + " 拒绝了您的语音通话邀请";
                break;
            case 101:
            case 201:
                content = nickName + " 邀请您进行视频通话";
                break;
            case 11:
            case 211:
                content = nickName + " 取消了视频通话";
                break;
            case 13:
            case 231:
                content = nickName + " 结束了视频通话";
                break;
            case 12:
            case 221:
                content = nickName + " 拒绝了您的视频通话邀请";
                break;
            default:
                // Any other code falls back to this room's own summary, which can be null.
                content = getSummary();
                break;
        }
        String json = new Gson().toJson(agoraChatRoom);
        final V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(json.getBytes());
        v2TIMOfflinePushInfo.setDesc(content);
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        // Only the five invite codes 100, 101, 200, 201 and 370 play the call sound on iOS; 102
        // gets invite text but no sound.
        if (cmd == 200 || cmd == 201 || cmd == 370 || cmd == 100 || cmd == 101) {
            v2TIMOfflinePushInfo.setIOSSound("call.caf");
        }

        // A one-to-one send to the userId argument at high priority, not limited to online users.
        V2TIMManager.getMessageManager().sendMessage(customMessage, userId, null, V2TIMMessage.V2TIM_PRIORITY_HIGH, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Events other than 200, 201 and 370 are wrapped in a ChatRoomMessage with the
                // current user as sender and posted on update_chat_room_chat, so subscribers to
                // that tag can show them.
                if (AgoraChatRoom.this.cmd != 200 && AgoraChatRoom.this.cmd != 201 && AgoraChatRoom.this.cmd != 370) {
                    AbsMessage<V2TIMMessage> message = new ChatRoomMessage(customMessage, null, AgoraChatRoom.this);
                    message.setSenderAvatar(App.currentUser.getAvatar());
                    message.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                    message.setSenderAccount(String.valueOf(App.currentUser.getUserId()));
                    message.setSenderImAccount(App.currentUser.getImAccount());
                    message.setSenderNickName(App.currentUser.getNickname());
                    message.setSenderUserType(App.currentUser.getRole());
                    AppEventBus.postTagWithBody("update_chat_room_chat", message);
                }
                // callback may be null. It receives null on success and an ApiException with the
                // SDK's description on failure.
                if (callback != null) callback.call(null);
            }

            @Override
            public void onError(int code, String desc) {
                // Only the SDK description reaches the callback; the numeric code is dropped.
                if (callback != null) callback.call(new ApiException(desc));
            }

            @Override
            public void onProgress(int progress) { }
        });
        // Returned right away, before the send callback has run.
        return customMessage;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setIsKefu(int isKefu) {
        this.isKefu = isKefu;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout, and the Parcel constructor must read the same
        // sequence; for example, cmd, duration, token and channelId come first in both.
        dest.writeInt(this.cmd);
        dest.writeLong(this.duration);
        dest.writeString(this.token);
        dest.writeString(this.channelId);
        dest.writeLong(this.userId);
        dest.writeString(this.imAccount);
        dest.writeString(this.pouroutId);
        dest.writeString(this.operationStatus);
        dest.writeInt(this.isKefu);
    }

    public AgoraChatRoom(Parcel in) {
        this.cmd = in.readInt();
        this.duration = in.readLong();
        this.token = in.readString();
        this.channelId = in.readString();
        this.userId = in.readLong();
        this.imAccount = in.readString();
        this.pouroutId = in.readString();
        this.operationStatus = in.readString();
        this.isKefu = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<AgoraChatRoom> CREATOR = new Creator<AgoraChatRoom>() {
        @Override
        public AgoraChatRoom createFromParcel(Parcel source) {
            return new AgoraChatRoom(source);
        }

        @Override
        public AgoraChatRoom[] newArray(int size) {
            return new AgoraChatRoom[size];
        }
    };
}
