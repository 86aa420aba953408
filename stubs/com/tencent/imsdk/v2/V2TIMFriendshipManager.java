// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = V2TIMManager.getInstance().loginUser;
        // Ignores addWording and adds the friend at once, unlike the real SDK, where the peer's
        // add setting may require approval.
        ImServer.get().addFriend(me, application.userID, application.friendRemark, application.addType == 2);
        V2TIMFriendOperationResult r = new V2TIMFriendOperationResult();
        r.userID = application.userID;
        ImServer.get().post(() -> callback.onSuccess(r));
    }

    /**
     * checkType is ignored here, unlike the real SDK, which uses it to choose a one-way or
     * both-way check.
     */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String me = V2TIMManager.getInstance().loginUser;
        List<V2TIMFriendCheckResult> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
            r.userID = id;
            r.resultType = ImServer.get().relation(me, id);
            list.add(r);
        }
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        List<V2TIMFriendInfo> list = ImServer.get().blackList(V2TIMManager.getInstance().loginUser);
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        String me = V2TIMManager.getInstance().loginUser;
        List<V2TIMFriendInfoResult> list = new ArrayList<>();
        for (String id : userIDList) {
            list.add(ImServer.get().friendInfo(me, id));
        }
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        ImServer.get().setRemark(V2TIMManager.getInstance().loginUser, info.getUserID(), info.getFriendRemark());
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }
}
