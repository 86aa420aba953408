// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String friendRemark;
    String addWording;
    int addType = 2;

    public V2TIMFriendAddApplication(String userID) { this.userID = userID; }
    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }
    public void setAddWording(String addWording) { this.addWording = addWording; }
    public void setAddSource(String addSource) { }
    public void setAddType(int addType) { this.addType = addType; }
}
