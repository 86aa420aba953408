// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    String userID;
    int resultCode;
    String resultInfo;

    public String getUserID() { return userID; }
    public int getResultCode() { return resultCode; }
    public String getResultInfo() { return resultInfo; }
}
