// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private boolean disablePush;

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDesc() { return desc; }
    public void setExt(byte[] ext) { this.ext = ext; }
    public byte[] getExt() { return ext; }
    public void disablePush(boolean disable) { this.disablePush = disable; }
    public boolean isDisablePush() { return disablePush; }
    /**
     * These four setters discard their values, unlike the real SDK, which sends them with the
     * push.
     */
    public void setIOSSound(String sound) { }
    public void setIgnoreIOSBadge(boolean ignore) { }
    public void setAndroidOPPOChannelID(String channelID) { }
    public void setAndroidHuaWeiCategory(String category) { }
}
