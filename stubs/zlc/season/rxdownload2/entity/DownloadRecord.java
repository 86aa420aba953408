// Stand-in for zlc.season:rxdownload2 (not served): what is known of one url's download.
package zlc.season.rxdownload2.entity;

public class DownloadRecord {
    private final String url;
    private final String saveName;
    private final String savePath;
    private int flag;

    public DownloadRecord(String url, String saveName, String savePath, int flag) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
