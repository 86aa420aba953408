// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupName;
    String groupType;
    String faceUrl;
    String notification;
    String introduction;
    String owner;
    int memberCount;

    public String getGroupID() { return groupID; }
    public String getGroupName() { return groupName; }
    public String getGroupType() { return groupType; }
    public String getFaceUrl() { return faceUrl; }
    public String getNotification() { return notification; }
    public String getIntroduction() { return introduction; }
    public String getOwner() { return owner; }
    public int getMemberCount() { return memberCount; }
}
