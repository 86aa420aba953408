// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    int role;
    long muteUntil;
    long joinTime;

    public int getRole() { return role; }
    public long getMuteUntil() { return muteUntil; }
    public long getJoinTime() { return joinTime; }
}
