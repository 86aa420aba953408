// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = V2TIMImageElem.of(imagePath);
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        m.soundElem.uuid = Integer.toHexString(soundPath.hashCode()) + "_" + new java.io.File(soundPath).getName();
        m.soundElem.dataSize = (int) new java.io.File(soundPath).length();
        return m;
    }

    /**
     * priority and onlineUserOnly are ignored, and onProgress fires once with 100, unlike the real
     * SDK, which reports upload progress and keeps online-only messages out of offline storage.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        ImServer server = ImServer.get();
        String user = V2TIMManager.getInstance().loginUser;
        if (user == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            server.post(() -> { if (callback != null) callback.onError(ImServer.ERR_NOT_LOGGED_IN, server.errorText(ImServer.ERR_NOT_LOGGED_IN)); });
            return null;
        }
        message.offlinePushInfo = offlinePushInfo;
        int code = server.send(user, receiver, groupID, message);
        server.post(() -> {
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onProgress(100);
                callback.onSuccess(message);
            } else {
                callback.onError(code, server.errorText(code));
            }
        });
        return message.msgID;
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        int code = ImServer.get().revoke(V2TIMManager.getInstance().loginUser, msg);
        ImServer.get().post(() -> { if (callback != null) { if (code == 0) callback.onSuccess(); else callback.onError(code, ImServer.get().errorText(code)); } });
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        ImServer.get().deleteLocal(V2TIMManager.getInstance().loginUser, msg);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = ImServer.get().history(V2TIMManager.getInstance().loginUser, "c2c_" + userID, count, lastMsg);
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = ImServer.get().history(V2TIMManager.getInstance().loginUser, "group_" + groupID, count, lastMsg);
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImServer.get().markRead(V2TIMManager.getInstance().loginUser, "c2c_" + userID);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImServer.get().markRead(V2TIMManager.getInstance().loginUser, "group_" + groupID);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImServer.get().setReceiveOpt(V2TIMManager.getInstance().loginUser, groupID, opt);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }
}
