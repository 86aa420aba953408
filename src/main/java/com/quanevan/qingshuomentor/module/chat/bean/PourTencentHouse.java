/*
 * Builds the JSON payloads used for heart-room signalling over Tencent IM and sends them. Static
 * factories fill a new HeartLiveHouse or HeartPourLiveMessageBean with just the fields a given
 * signal needs. sendToTIM or sendToTIMPush then turns a HeartLiveHouse into JSON with Gson, wraps
 * it as a custom message and sends it to either a user or a group, reporting the outcome through
 * an optional callback. addGroup joins an IM group by numeric id. The instance's own fields and
 * accessors hold the same kind of data, but the send methods never read them.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse;
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourLiveMessageBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import androidx.annotation.NonNull;

import app.core.callback.Callback2;
import app.network.exception.ApiException;
import app.ui.toast.ToastHelper;

public class PourTencentHouse {
    public String errMsg;
    public String title;
    public String userNickName;
    public String userPhotoUrl;
    public long userId;
    public boolean isVip;
    public int status;
    public int roomId;
    public String channelId;
    public long duration;
    public String pouroutId;
    public String token;
    public String imAccount;
    public String receiveImAccount;
    /**
     * Starts at -1 rather than the int default of 0, so an instance whose command was never
     * assigned does not look like command 0.
     */
    public int cmd = -1;
    public boolean mute;

    /**
     * Builds a payload carrying only the command, the IM account and the mute flag; every other
     * field keeps its HeartLiveHouse default.
     */
    public static HeartLiveHouse   heartBanMessage(int cmd, String trimAccount, boolean mute) {
        HeartLiveHouse house = new HeartLiveHouse();
        house.setCmd(cmd);
        house.setImAccount(trimAccount);
        house.setMute(mute);
        return house;
    }

    /**
     * Each argument goes to exactly one setter of a new HeartPourLiveMessageBean; status is stored
     * through setUserStatus and roomNumber through setStatus.
     */
    public static HeartPourLiveMessageBean heartChatMessage(int cmd,long userId,  String nickName, String photoUrl,int status,boolean isVip,
                                                              String content,int roomNumber) {
        HeartPourLiveMessageBean houseMessageBean = new HeartPourLiveMessageBean();
        houseMessageBean.setCmd(cmd);
        houseMessageBean.setUserId(userId);
        houseMessageBean.setUserNickName(nickName);
        houseMessageBean.setUserHeader(photoUrl);
        houseMessageBean.setUserStatus(status);
        houseMessageBean.setVip(isVip);
        houseMessageBean.setContent(content);
        houseMessageBean.setStatus(roomNumber);
        return houseMessageBean;
    }

    /**
     * Error payload with only the command, status, IM account and error text set; title, user and
     * room fields stay unset.
     */
    public static HeartLiveHouse heartErrorMessage(int cmd, int status, String trimAccount, String errorMessage) {
        HeartLiveHouse house = new HeartLiveHouse();
        house.setCmd(cmd);
        house.setStatus(status);
        house.setImAccount(trimAccount);
        house.setErrMsg(errorMessage);
        return house;
    }
    /**
     * Full room payload carrying the room, title, pour-out id and sender profile; unlike the other
     * factories it sets no mute flag or error text.
     */
    public static HeartLiveHouse heartMessage(int cmd, int status, String title, int roomId, String pouroutId, String nickname, String photoUrl, long userId, boolean isVip,  String trimAccount ) {
        HeartLiveHouse house = new HeartLiveHouse();
        house.setCmd(cmd);
        house.setStatus(status);
        house.setTitle(title);
        house.setPouroutId(pouroutId);
        house.setRoomId(roomId);
        house.setUserNickName(nickname);
        house.setUserPhotoUrl(photoUrl);
        house.setUserId(userId);
        house.setVip(isVip);
        house.setImAccount(trimAccount);
        return house;
    }
    /**
     * Serialises house with Gson and uses the same JSON bytes both as the custom message body and
     * as the offline-push extension. isGroup decides which addressing slot gets id: true sends to
     * group id with no user receiver, and false sends to user id with no group. Offline push is
     * disabled here and the priority is default. The returned message is the local object created
     * before sending; delivery is reported later through done, which may be null.
     */
    public V2TIMMessage sendToTIM(boolean isGroup,@NonNull String id,
                                  HeartLiveHouse house, Callback2<Throwable> done) {
        Gson gson = new Gson();
        String msg = gson.toJson(house);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(msg.getBytes());
        v2TIMOfflinePushInfo.setIOSSound("call.caf");
        // Turning offline push off is the only push setting that differs from sendToTIMPush.
        v2TIMOfflinePushInfo.disablePush(true);
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        // The two ternaries fill exactly one of the receiver and group-id arguments, never both.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null : id, isGroup ? id : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {
                // Failure passes an ApiException with only the SDK's text; the numeric code is
                // dropped.
                if (done != null) {
                    done.call(new ApiException(s));
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (done != null) {
                    done.call(null);
                }
            }
        });
        return v2TIMMessage;
    }

    /**
     * Uses the same JSON encoding, addressing and callback handling as sendToTIM, but offline push
     * stays enabled and the message goes out at high priority, so a push is requested for
     * recipients who are offline.
     */
    public V2TIMMessage sendToTIMPush(boolean isGroup,@NonNull String id,
                                      HeartLiveHouse houseMessageBean, Callback2<Throwable> done) {
        Gson gson = new Gson();
        String msg = gson.toJson(houseMessageBean);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(msg.getBytes());
        v2TIMOfflinePushInfo.setIOSSound("call.caf");
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null : id, isGroup ? id : null, V2TIMMessage.V2TIM_PRIORITY_HIGH,
                false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // With a null done, both failure and success are ignored.
                        if (done != null) {
                            done.call(new ApiException(s));
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (done != null) {
                            done.call(null);
                        }
                    }
                });
        return v2TIMMessage;
    }

    /**
     * Minimal payload with only the command, status and user id set.
     */
    public static HeartLiveHouse heartMessage(int cmd, int status, long userId) {
        HeartLiveHouse house = new HeartLiveHouse();
        house.setCmd(cmd);
        house.setStatus(status);
        house.setUserId(userId);
        return house;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Joins the IM group named by the decimal form of groupId and reports through call, which must
     * not be null because it is invoked without a check. Success yields true. Errors yield false
     * and a toast of the description, except code 10013, which is treated as success and shows no
     * toast.
     */
    public static void addGroup(int groupId,Callback2<Boolean> call){

        V2TIMManager.getInstance().joinGroup(String.valueOf(groupId), "who care?", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                call.call(true);
            }


            @Override
            public void onError(int code, String desc) {
                // Code 10010 only swaps in a fixed message for the toast and still falls through
                // to false. The second if is a separate statement, not an else branch.
                if(code==10010){
                    desc = "群组已解散";
                }if(code==10013){
                    call.call(true);
                    return;
                }
                call.call(false);
                ToastHelper.getInstance().show(desc);
            }
        });
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getReceiveImAccount() {
        return receiveImAccount;
    }

    public void setReceiveImAccount(String receiveImAccount) {
        this.receiveImAccount = receiveImAccount;
    }
}
