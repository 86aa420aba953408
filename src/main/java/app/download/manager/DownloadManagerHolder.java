package app.download.manager;

import java.io.File;

import app.util.AppContext;
import app.util.StorageUtil;
import zlc.season.rxdownload2.RxDownload;

/**
 * The app's one downloader of audio and course files, saving under the app's "download" folder.
 */
public final class DownloadManagerHolder {

    private static RxDownload instance;

    private DownloadManagerHolder() {
    }

    public static synchronized RxDownload getInstance() {
        if (instance == null) {
            instance = new RxDownload(new File(StorageUtil.getStorageDir(AppContext.getApp()), "download"));
        }
        return instance;
    }
}
