/*
 * Opens one of two kinds of chat room activity, chosen by TYPE_TRTC or TYPE_AGORA. When
 * TrtcCallManager.instance is non-null, routeCall asks the user in a dialog first and opens the
 * room only on confirm, while openCallMore hands everything to CallMoreActivity instead. Otherwise
 * both open the room at once. The open helpers only forward their arguments to static starters on
 * the room activities. Master calls start from the caller's Activity and the other calls from the
 * application context.
 */
package app.util;

import android.app.Activity;

import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuomentor.module.heart.activity.CallMoreActivity;
import com.quanevan.qingshuomentor.ui.dialog.NewCommonTitleDialog;

import app.analytics.AppEventBus;
import app.heart.call.TrtcCallManager;

public class CallRouter {
    /**
     * Values for type. On the direct paths any other value opens nothing; only openCallMore's
     * manager branch passes type on unchecked.
     */
    public static final int TYPE_TRTC = 0;
    public static final int TYPE_AGORA = 1;
    public static NewCommonTitleDialog commonDialog;

    public static void routeCall(final Activity activity, final int type, final String channelId, final String token,final boolean fromCall, final long tagetUserId) {
        if (TrtcCallManager.instance != null) {
            // Made for each call on the Activity that asks, so it never shows on a finished one.
            final NewCommonTitleDialog callDialog = new NewCommonTitleDialog(activity, "您有一则语音通话？是否前往接听？", "提示：请先告知心窝内的用户即将关闭房间，再点击接听按钮", "拒绝接听", "立即接听");
            // Only onConfirm is overridden, so declining runs no code of this class.
            callDialog.setOnDialogClickListener(new NewCommonTitleDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Posted only on confirm and before the room starts; the direct branch below
                    // posts nothing. An unknown type still posts the tag but opens no room.
                    AppEventBus.postTag("receive_other_call_close_heart_pour");
                    switch (type) {
                        case TYPE_TRTC:
                            openTrtcRoom(activity, channelId, token, fromCall, tagetUserId);
                            break;
                        case TYPE_AGORA:
                            openAgoraRoom(activity, channelId, token, fromCall, tagetUserId);
                            break;
                    }
                }
            });
            // The back key can dismiss the dialog without onConfirm running, and then neither the
            // tag nor a room follows.
            callDialog.setCancelable(true);
            callDialog.show();
        } else {
            switch (type) {
                case TYPE_TRTC:
                    openTrtcRoom(activity, channelId, token, fromCall, tagetUserId);
                    break;
                case TYPE_AGORA:
                    openAgoraRoom(activity, channelId, token, fromCall, tagetUserId);
                    break;
            }
        }

    }

    public static void openTrtcRoom(Activity activity, String channelId, String token, boolean fromCall, long tagetUserId) {
        ChatRoomTRTCActivity.startMasterCall(activity, channelId, token, fromCall, tagetUserId);
    }

    /**
     * Starts everything from the application context, so no Activity is needed here.
     */
    public static void openCallMore(int type, String token, String channelId, String callToken, String pourAccId, String pourId, String cleanUserId) {
        if (TrtcCallManager.instance != null) {
            CallMoreActivity.start(AppContext.getApp(),type, token, channelId, callToken, pourAccId, pourId,cleanUserId);
        } else {
            switch (type) {
                case TYPE_TRTC:
                    openPourTrtcRoom(token, channelId, callToken, pourAccId, pourId, cleanUserId);
                    break;
                case TYPE_AGORA:
                    // The Agora pour room takes no cleanUserId, so that argument is dropped on
                    // this path.
                    openPourAgoraRoom(token, channelId, callToken, pourAccId, pourId);
                    break;
            }
        }
    }
    public static void openPourAgoraRoom(String token, String channelId, String callToken,String pourAccId, String pourId) {
        PourChatRoomAgoraActivity.startPourChat(AppContext.getApp(), token, channelId, callToken, pourAccId, pourId);
    }

    public static void openPourTrtcRoom(String channelId,String token,String imAccId, String callToken,String pourId, String cleanUserId) {
        PourChatRoomTRTCActivity.launch(AppContext.getApp(), channelId, token, imAccId, callToken,pourId,cleanUserId);
    }

    public static void openAgoraRoom(Activity activity, String token, String channelId,final boolean fromCall, final long tagetUserId) {
        ChatRoomAgoraActivity.startMasterCall(activity, token, channelId, fromCall, tagetUserId);
    }

    public static void openTrtcRoomById(long serviceId, String token, boolean fromCall, String channelId, boolean isVideoChat) {
        ChatRoomTRTCActivity.startCustomerCall(AppContext.getApp(),serviceId,token,channelId,fromCall,isVideoChat);
    }

    /**
     * Customer-side starts use the application context rather than an Activity, unlike
     * openTrtcRoom and openAgoraRoom.
     */
    public static void openAgoraRoomById(String channelId, String token, String callId, String userId, boolean isCalling, boolean isVideoChat) {
        ChatRoomAgoraActivity.startCustomerCall(AppContext.getApp(),channelId,token,callId,userId,isCalling,isVideoChat);
    }
}
