// Stand-in for zlc.season:rxdownload2's RxDownload (not served): downloads a url into a folder
// with OkHttp, keeps a record per url in memory and reports state changes per url.
package zlc.season.rxdownload2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private final File saveDir;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, DownloadRecord> records = new HashMap<>();
    private final Map<String, BehaviorSubject<DownloadEvent>> events = new HashMap<>();

    public RxDownload(File saveDir) {
        this.saveDir = saveDir;
    }

    private synchronized DownloadRecord record(String url) {
        DownloadRecord record = records.get(url);
        if (record == null) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (name.isEmpty()) name = Integer.toHexString(url.hashCode());
            record = new DownloadRecord(url, name, saveDir.getAbsolutePath(), DownloadFlag.NORMAL);
            records.put(url, record);
        }
        return record;
    }

    private synchronized BehaviorSubject<DownloadEvent> subject(String url) {
        BehaviorSubject<DownloadEvent> subject = events.get(url);
        if (subject == null) {
            subject = BehaviorSubject.createDefault(new DownloadEvent(record(url).getFlag(), new DownloadStatus(0, 0)));
            events.put(url, subject);
        }
        return subject;
    }

    private void change(String url, int flag, DownloadStatus status) {
        record(url).setFlag(flag);
        subject(url).onNext(new DownloadEvent(flag, status));
    }

    public Observable<DownloadRecord> getDownloadRecord(String url) {
        return Observable.fromCallable(() -> record(url));
    }

    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url);
    }

    /** Downloads the url (a completed one is not fetched again), reporting the bytes received. */
    public Observable<DownloadStatus> download(String url) {
        return Observable.create(emitter -> {
            DownloadRecord record = record(url);
            File file = new File(record.getSavePath(), record.getSaveName());
            if (record.getFlag() == DownloadFlag.COMPLETED && file.exists()) {
                emitter.onNext(new DownloadStatus(file.length(), file.length()));
                emitter.onComplete();
                return;
            }
            change(url, DownloadFlag.STARTED, new DownloadStatus(0, 0));
            // The whole body is fetched in one request with no Range header, so an interrupted
            // download starts again from zero; RxDownload resumes from the bytes already saved.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
                long total = body.contentLength();
                long done = 0;
                saveDir.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new DownloadStatus(done, total));
                    }
                }
                change(url, DownloadFlag.COMPLETED, new DownloadStatus(done, total));
                emitter.onComplete();
            } catch (Exception e) {
                change(url, DownloadFlag.FAILED, new DownloadStatus(0, 0));
                emitter.tryOnError(e);
            }
        });
    }
}
