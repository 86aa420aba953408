/*
 * Carries the details announcing that a live room has started and sends them to one user through
 * the Tencent IM SDK. The fields are filled through the setters, and then sendToTIM turns the
 * whole object into JSON with Gson. That JSON is used both as the custom message body and as the
 * offline push extra payload, so a receiver gets the same data online or offline. The result
 * reaches the optional callback on the SDK's thread: null on success, an ApiException on failure.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.core.callback.Callback2;
import app.network.exception.ApiException;
import app.util.LogUtils;

/**
 * 开启直播房间push bean
 */
public class TIMChatRoomStartPush {

    public String desc;
    public String imAccount;
    public String imGroupId;
    public String pushPlayUrl;
    public long userId;

    public String getDesc() {
        return desc;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getPushPlayUrl() {
        return pushPlayUrl;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Sends this object to the single user targetId as a custom message with an offline push
     * attached. The callback gets null on success or an ApiException carrying the SDK error text
     * on failure. The callback may be null.
     */
    public void sendToTIM(String targetId, Callback2<Throwable> callback){
        // The JSON is taken once here, so the message body, the push extra and the error log all
        // carry the same snapshot; setter calls made after this line do not change what is sent.
        String gsonStr = new Gson().toJson(this);


        // getBytes() with no charset uses the platform default encoding; the receiver has to
        // decode the bytes with the same one.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(gsonStr.getBytes());

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();

        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);

        v2TIMOfflinePushInfo.setExt(gsonStr.getBytes());

        // The push description is a fixed label, not the desc field; the field's value travels
        // only inside the JSON.
        v2TIMOfflinePushInfo.setDesc("Chat_Room_Start_Push");

        // These vendor push channel settings only affect how OPPO and Huawei devices show the
        // notification when the target is offline.
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");

        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");


        // The group ID is null, so this is a one-to-one send to targetId; onlineUserOnly is false,
        // so the message is stored and the offline push is used if the user is not connected.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, targetId, null, V2TIMMessage.V2TIM_PRIORITY_HIGH, false,
                v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // The SDK error code i is only logged; the caller's ApiException receives
                        // just the text s.
                        LogUtils.errorTag("sendToTIM", "发送CMD失败", gsonStr, i, s);

                        if (callback != null) {
                            callback.call(new ApiException(s));
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        if (callback != null) {
                            callback.call(null);
                        }

                    }
                });
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setPushPlayUrl(String pushPlayUrl) {
        this.pushPlayUrl = pushPlayUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
