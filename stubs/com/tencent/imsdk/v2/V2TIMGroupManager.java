// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        for (String id : groupIDList) {
            list.add(ImServer.get().groupInfo(id));
        }
        ImServer.get().post(() -> callback.onSuccess(list));
    }

    /**
     * Ignores filter and nextSeq, unlike the real SDK, which filters by role and pages.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMGroupMemberInfoResult r = ImServer.get().members(groupID);
        ImServer.get().post(() -> callback.onSuccess(r));
    }
}
