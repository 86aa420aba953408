// Stand-in for zlc.season:rxdownload2 (not served): a change of a url's download state.
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    private final int flag;
    private final DownloadStatus status;

    public DownloadEvent(int flag, DownloadStatus status) {
        this.flag = flag;
        this.status = status;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return status;
    }
}
