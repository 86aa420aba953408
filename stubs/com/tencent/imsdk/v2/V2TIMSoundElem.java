// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    int duration;
    int dataSize;

    public String getPath() { return path; }
    public String getUUID() { return uuid; }
    public int getDuration() { return duration; }
    public int getDataSize() { return dataSize; }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        ImServer.get().copyFile(this.path, path, dataSize, callback);
    }
}
