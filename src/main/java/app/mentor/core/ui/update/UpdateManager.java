package app.mentor.core.ui.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.util.AppContext;

/**
 * Downloads a new version of the app with the system's download manager, into the public
 * Download folder under fileName, with a notification that stays when it is done.
 */
public class UpdateManager {

    public static void download(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) AppContext.getApp().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
