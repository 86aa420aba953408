// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The client side: one logged-in user per process, talking to the in-process ImServer. */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    int sdkAppID;
    String loginUser;

    public static V2TIMManager getInstance() { return INSTANCE; }
    public static V2TIMMessageManager getMessageManager() { return MESSAGE_MANAGER; }
    public static V2TIMConversationManager getConversationManager() { return CONVERSATION_MANAGER; }
    public static V2TIMFriendshipManager getFriendshipManager() { return FRIENDSHIP_MANAGER; }
    public static V2TIMGroupManager getGroupManager() { return GROUP_MANAGER; }

    /**
     * Ignores context and config and reports a successful connection at once, unlike the real SDK,
     * which connects over the network first.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.sdkAppID = sdkAppID;
        for (V2TIMSDKListener l : new ArrayList<>(sdkListeners)) {
            ImServer.get().post(l::onConnecting);
            ImServer.get().post(l::onConnectSuccess);
        }
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) {
            addIMSDKListener(listener);
        }
        return initSDK(context, sdkAppID, config);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /**
     * The in-process ImServer checks userSig here, not the Tencent IM servers as in the real SDK.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImServer server = ImServer.get();
        int code = server.checkLogin(userID, userSig);
        if (code == 0) {
            loginUser = userID;
            server.post(() -> { if (callback != null) callback.onSuccess(); });
        } else {
            String desc = server.errorText(code);
            server.post(() -> { if (callback != null) callback.onError(code, desc); });
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public String getLoginUser() { return loginUser; }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            result.add(ImServer.get().profile(id));
        }
        ImServer.get().post(() -> callback.onSuccess(result));
    }

    /**
     * message is ignored here, while the real SDK sends it with the join request.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        ImServer server = ImServer.get();
        if (loginUser == null) {
            server.post(() -> { if (callback != null) callback.onError(ImServer.ERR_NOT_LOGGED_IN, server.errorText(ImServer.ERR_NOT_LOGGED_IN)); });
            return;
        }
        int code = server.join(groupID, loginUser);
        server.post(() -> { if (callback == null) return; if (code == 0) callback.onSuccess(); else callback.onError(code, server.errorText(code)); });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImServer.get().quit(groupID, loginUser);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }
}
