/*
 * Builds the payloads used to signal voice and video calls and sends them through the Tencent IM
 * SDK as custom messages. Static factories fill a new instance with a command code, a channel id
 * taken from the course id, and the current user's id and IM account read from App.currentUser.
 * sendToTIM then serializes such an instance with Gson and sends it to one receiver together with
 * offline-push settings. The public fields double as the JSON keys of the payload, and getSummary
 * turns a command code into the short text shown for the message.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.core.callback.Callback2;
import app.network.exception.ApiException;
import app.util.TimeFormatter;
import app.util.LogUtils;

/**
 * cmd 请求
 */
public class TencentChatRoom {

    /**
     * 发起通话请求
     */
    public static TencentChatRoom createByCall(int cmd, String imToken,
                                               int courseId) {
        // Every factory reads App.currentUser, so it must be set before any factory is called; a
        // null user makes the getter call throw NullPointerException.
        TencentChatRoom mgr = new TencentChatRoom();
        mgr.setCmd(cmd);
        mgr.setToken(imToken);
        mgr.setChannelId(courseId);
        mgr.setUserId(App.currentUser.getUserId());
        mgr.setImAccount(App.currentUser.getImAccount());
        return mgr;
    }

    /**
     * Ending variant: it carries the call duration that getSummary formats for commands 3, 4, 13,
     * 14, 230 and 231. No token is set, so it stays null and Gson leaves it out of the JSON by
     * default.
     */
    public static TencentChatRoom createByEnd(int cmd, int courseId, long duration) {
        TencentChatRoom mgr = new TencentChatRoom();
        mgr.setCmd(cmd);
        mgr.setChannelId(courseId);
        mgr.setUserId(App.currentUser.getUserId());
        mgr.setImAccount(App.currentUser.getImAccount());
        mgr.setDuration(duration);
        return mgr;
    }

    /**
     * 取消通话请求
     *
     * @param operationStatus 操作状态
     */
    public static TencentChatRoom createByCancel(int cmd, String imToken, int courseId, String operationStatus) {
        TencentChatRoom mgr = new TencentChatRoom();
        mgr.setCmd(cmd);
        mgr.setToken(imToken);
        mgr.setChannelId(courseId);
        mgr.setUserId(App.currentUser.getUserId());
        mgr.setImAccount(App.currentUser.getImAccount());
        mgr.setOperationStatus(operationStatus);
        return mgr;
    }

    /**
     * The reject variant carries no token, duration or operation status, so duration stays 0.
     */
    public static TencentChatRoom createByReject(int cmd, int courseId) {
        TencentChatRoom mgr = new TencentChatRoom();
        mgr.setCmd(cmd);
        mgr.setChannelId(courseId);
        mgr.setUserId(App.currentUser.getUserId());
        mgr.setImAccount(App.currentUser.getImAccount());
        return mgr;
    }

    /**
     * cmd
     */
    public int cmd;
    /**
     * IM UserId
     */
    public String imAccount;
    public String token;
    /**
     * Channel Id
     */
    public int channelId;
    public long userId;
    /**
     * 시간
     */
    public long duration;
    /**
     * 运作状态
     */
    public String operationStatus;
    /**
     * Only setPouroutId fills this field and none of the factories call it, so it is left out of
     * the JSON unless a caller sets it.
     */
    public String pouroutId;

    public int getChannelId() {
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

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    /**
     * 构建摘要
     */
    public String getSummary() {
        // Maps the command code to a bracketed chat summary: a cancel text, an invite text or the
        // call length. For example, cmd 13 gives "[通话时长:" plus formatDuration(duration) plus "]".
        // Any other code, including 102, reaches the default branch and returns null.
        switch (cmd) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 210:
            case 211:
            case 220:
            case 221:
                return "[已取消通话]";
            case 100:
            case 101:
            case 200:
            case 201:
            case 370:
                return "[发起了一个通话]";
            case 3:
            case 4:
            case 13:
            case 14:
            case 230:
            case 231:
                return "[通话时长:" + TimeFormatter.formatDuration(duration) + "]";
            default:
                break;
        }
        return null;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * 发送 cmd 消息到 IM，并附带离线推送
     */
    public V2TIMMessage sendToTIM(int type, String name, @androidx.annotation.NonNull String receiver, TencentChatRoom mgr, Callback2<Throwable> callback) {
        // The push text is chosen from type, not from mgr.cmd. Each case pairs a small code with a
        // larger one; for example, 2 and 220 both give name + " 拒绝了您的语音通话邀请".
        String summary = "";
        switch (type) {
            case 1:
            case 210:
                summary = name + " 取消了语音通话";
                break;
            case 2:
            case 220:
                summary = name + " 拒绝了您的语音通话邀请";
                break;
            case 3:
            case 230:
                summary = name + " 结束了语音通话";
                break;
            case 11:
            case 211:
                summary = name + " 取消了视频通话";
                break;
            case 12:
            case 221:
                summary = name + " 拒绝了您的视频通话邀请";
                break;
            case 13:
            case 231:
                summary = name + " 结束了视频通话";
                break;
            case 101:
            case 201:
                summary = name + " 邀请您进行视频通话";
                break;
            case 100:
            case 102:
            case 200:
            case 370:
                summary = name + " 邀请您进行语音倾诉";
                break;
            default:
                // Types not listed fall back to getSummary() on this instance, not on mgr, so the
                // text depends on this object's cmd and can be null.
                summary = getSummary();
                break;
        }

        // The same JSON bytes go into both the message body and the push ext field, so each of
        // them carries the full payload.
        String msg = new Gson().toJson(mgr);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes());

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(msg.getBytes());
        v2TIMOfflinePushInfo.setDesc(summary);
        // The OPPO channel id is a fixed string for every send, and the iOS badge is left
        // unchanged.
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        // 华为离线推送设置
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");

        // Invite types 200, 201, 370, 101 and 102 get the call.caf sound on iOS; every other type,
        // including 100, keeps the default push sound.
        if (type == 200 || type == 201 || type == 370) {
            v2TIMOfflinePushInfo.setIOSSound("call.caf");
        }
        if (type == 101 || type == 102) {
            v2TIMOfflinePushInfo.setIOSSound("call.caf");
        }

        // receiver is the receiving user and no group id is given. Priority is 1, and onlineUserOnly is
        // false so the offline push info applies.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiver, null,
                V2TIMMessage.V2TIM_PRIORITY_HIGH, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The callback is optional. It receives null on success and an
                        // ApiException carrying the IM error text on failure.
                        if (callback != null) {
                            callback.call(null);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failure is logged with the JSON payload, the IM error code and its
                        // text before the callback is told.
                        LogUtils.errorTag("sendToTIM", "发送CMD失败", msg, code, desc);
                        if (callback != null) {
                            callback.call(new ApiException(desc));
                        }
                    }
                });

        // This is returned right after sendMessage is called, before the send has succeeded or
        // failed; callers learn the outcome only through callback.
        return v2TIMMessage;
    }


    public void setChannelId(int channelId) {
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

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public void setToken(String imToken) {
        this.token = imToken;
    }

    public void setUserId(long rtcId) {
        this.userId = rtcId;
    }

    public static final int OTHER_STATUS_CHAT = 5;

    /**
     * Same as the three-argument createByEnd, but it also stores otherStatusCode in
     * operationStatus, so the end payload carries a status string.
     */
    public static TencentChatRoom createByEnd(int cmd, int courseId, long duration, String otherStatusCode) {
        TencentChatRoom mgr = new TencentChatRoom();
        mgr.setCmd(cmd);
        mgr.setChannelId(courseId);
        mgr.setUserId(App.currentUser.getUserId());
        mgr.setImAccount(App.currentUser.getImAccount());
        mgr.setDuration(duration);
        mgr.setOperationStatus(otherStatusCode);
        return mgr;
    }
}
