// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    int resultCode;
    String resultMessage;
    V2TIMGroupInfo groupInfo;

    public int getResultCode() { return resultCode; }
    public String getResultMessage() { return resultMessage; }
    public V2TIMGroupInfo getGroupInfo() { return groupInfo; }
}
