/*
 * Models a call-signalling message for a chat room and sends it as a Tencent IM custom message.
 * Static factories set a command code for call, cancel, reject or end, choosing 101, 11, 12 or 13
 * when radio is true and 100, 1, 2 or 3 otherwise. getSummary turns the command into a short
 * display line. sendToTIM builds a readable offline description, serialises a copy of this object
 * carrying that description as JSON, and sends it to a user or a group. On success it posts a
 * locally built chat message on the app event bus for every command except call start.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.message.AbsMessage;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.core.callback.Callback2;
import app.analytics.AppEventBus;
import app.network.exception.ApiException;
import app.util.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMChatRoom {
    /**
     * These five values are statusSend choices for sendToTIM, not cmd values; 5 and any unknown
     * value fall back to getSummary.
     */
    public static final int SEND_VIDEO_CHAT = 1;
    public static final int CANCEL_VIDEO_CHAT = 2;
    public static final int SEND_RADIO_CHAT = 3;
    public static final int CANCEL_RADIO_CHAT = 4;
    public static final int OTHER_STATUS_CHAT = 5;
    public String desc;

    public int cmd;
    public long duration;
    public String imGroupId;
    public long masterUserId;
    public String channelName;

    /**
     * Filled only on the serialised copy in sendToTIM, so the JSON body carries the readable text
     * while this instance keeps its own value.
     */
    public String offlineDesc;

    /**
     * Reject uses cmd 2, or 12 for radio; getSummary shows it as a cancelled call, the same as
     * cancel.
     */
    public static TIMChatRoom createByReject(String imGroupId, boolean radio) {
        TIMChatRoom masterCall = new TIMChatRoom();
        masterCall.setCmd(radio ? 12 : 2);
        masterCall.setImGroupId(imGroupId);
        masterCall.setDesc("Chat_Room");
        return masterCall;
    }

    public static TIMChatRoom createByCancel(String imGroupId, boolean radio) {
        TIMChatRoom masterCall = new TIMChatRoom();
        masterCall.setCmd(radio ? 11 : 1);
        masterCall.setImGroupId(imGroupId);
        masterCall.setDesc("Chat_Room");
        return masterCall;
    }

    /**
     * End records the duration with cmd 3 or 13; getSummary formats that duration for display.
     */
    public static TIMChatRoom createByEnd(String imGroupId, boolean radio,long duration) {
        TIMChatRoom masterCall = new TIMChatRoom();
        masterCall.setCmd(radio ? 13 : 3);
        masterCall.setDuration(duration);
        masterCall.setImGroupId(imGroupId);
        masterCall.setDesc("Chat_Room");
        return masterCall;
    }

    /**
     * Reads App.currentUser for the caller id, so a current user must be set before this is
     * called.
     */
    public static TIMChatRoom createByCall(String imGroupId, boolean radio) {
        TIMChatRoom masterCall = new TIMChatRoom();
        masterCall.setCmd(radio ? 101 : 100);
        masterCall.setImGroupId(imGroupId);
        masterCall.setMasterUserId(App.currentUser.getUserId());
        masterCall.setDesc("Chat_Room");
        return masterCall;
    }

    public static TIMChatRoom createByCall(String imGroupId, boolean radio, String channelName) {
        TIMChatRoom timChatRoomBean = TIMChatRoom.createByCall(imGroupId, radio);
        timChatRoomBean.setChannelName(channelName);
        return timChatRoomBean;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public long getMasterUserId() {
        return masterUserId;
    }

    public void setMasterUserId(long masterUserId) {
        this.masterUserId = masterUserId;
    }


    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Worked case: cmd 13 with duration d returns the call-length text built by
     * TimeFormatter.formatPlaybackTime(d). Commands 4 and 14 are also accepted, though no factory
     * here sets them, and any unlisted cmd returns null.
     */
    public String getSummary() {
        switch (this.cmd) {
            case 100:
            case 101:
                return "[发起了一个通话]";
            case 1:
            case 2:
            case 11:
            case 12:
                return "[已取消通话]";
            case 3:
            case 4:
            case 13:
            case 14:
                return "[通话时长:" + TimeFormatter.formatPlaybackTime(this.duration)  + "]";
        }
        return null;
    }
    /**
     * type selects the addressing: 1 sends to id as a user and 2 sends to id as a group; for any
     * other type both slots are null. The offline-push extension carries only a JSON object with
     * desc set to content, while the message body carries the full object. done may be null.
     */
    public V2TIMMessage sendToTIM(int statusSend, String masterName,String id,int type,
                                  Callback2<Throwable> done) {
        String content = "";
        switch (statusSend) {
            case SEND_VIDEO_CHAT:
                content =  masterName + " 向您发起了视频通话";
                break;
            case CANCEL_VIDEO_CHAT:
                content =  masterName + " 取消了视频通话";
                break;
            case SEND_RADIO_CHAT:
                content = masterName + " 向您发起了语音通话";
                break;
            case CANCEL_RADIO_CHAT:
                content = masterName + " 取消了语音通话";
                break;
            // For statusSend 5 or any value outside 1 to 4, content is the summary, which is null
            // for commands getSummary does not list.
            default:
                content = getSummary();
                break;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("desc", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Round-tripping through Gson produces a detached copy, so setting offlineDesc on it
        // leaves this instance unchanged.
        Gson gson = new Gson();
        String content2 = gson.toJson(this);
        TIMChatRoom chatRoom2 = gson.fromJson(content2,TIMChatRoom.class);
        chatRoom2.setOfflineDesc(content);
        String msg = gson.toJson(chatRoom2);

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes());

        String desc = jsonObject.toString();

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(desc.getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");

        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, type==1 ? id : null, type==2 ? id : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (done != null) {
                            done.call(new ApiException(s));
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // Call-start commands 100 and 101 are not echoed; every other command is
                        // wrapped with the current user's profile and posted under
                        // update_chat_room_chat. The wrapper uses the locally created message, not
                        // the one passed to this callback.
                        if (TIMChatRoom.this.cmd != 100 && TIMChatRoom.this.cmd != 101) {
                            AbsMessage<V2TIMMessage> msg =
                                    new ChatRoomMessage(v2TIMMessage, TIMChatRoom.this, null);
                            msg.setSenderAvatar(App.currentUser.getAvatar());
                            msg.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                            msg.setSenderAccount(Long.toString(App.currentUser.getUserId()));
                            msg.setSenderImAccount(App.currentUser.getImAccount());
                            msg.setSenderNickName(App.currentUser.getNickname());
                            msg.setSenderUserType(App.currentUser.getRole());
                            AppEventBus.postTagWithBody("update_chat_room_chat", msg);
                        }
                        // done runs after the event is posted.
                        if (done != null) {
                            done.call(null);
                        }
                    }
                });
        return v2TIMMessage;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
    }

}
