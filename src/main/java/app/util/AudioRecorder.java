/*
 * Records microphone audio to AMR-NB files in an output directory on a background thread, and
 * posts a 0–99 level to an optional listener on the main thread while recording. The level is a
 * random number, not one read from the recorder. startRecording sets recording and starts a
 * RecordThread. The thread builds the MediaRecorder and starts it only if recording is still true
 * under the lock. It then runs a poller that, every 200 ms, either posts a level or calls
 * stopRecording once maxDurationSeconds has passed. stopRecording stops and releases the recorder.
 * finishRecording and cancelRecording release it while still recording, and finishRecording
 * returns the file with its duration.
 */
package app.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AudioRecorder {

    /**
     * Appended to each timestamp file name.
     */
    public static final String EXTENSION = ".amr";

    private MediaRecorder recorder;
    private File outputDir;
    private String savePath;
    /**
     * The poller compares elapsed milliseconds with this value times 1000; the default of 60 ends
     * recording at 60000 ms.
     */
    public int maxDurationSeconds = 60;
    private volatile Boolean recording = false;
    /**
     * Set only after recorder.start succeeded; the poller runs only while both this and recording
     * are true.
     */
    private volatile Boolean started = false;
    /**
     * Keeps stopRecording from interleaving with RecordThread's prepare-and-start step. A stop
     * that lands first makes the thread return without starting.
     */
    private final Object lock = new Object();
    private long startTime;
    private long stopTime;
    private final RecordListener listener;

    /**
     * Built on the main looper, so onLevelChanged runs on the main thread; the level travels in
     * msg.what.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onLevelChanged(msg.what);
            }
        }
    };


    public AudioRecorder(File outputDir, RecordListener listener) {
        // A null directory falls back to external storage.
        this.outputDir = outputDir != null ? outputDir : Environment.getExternalStorageDirectory();
        this.listener = listener;
    }

    private int randomLevel() {
        Random rand = new Random();
        // nextInt(100) gives 0 to 99.
        return rand.nextInt(100);
    }


    /**
     * Acts only while recording with a recorder present. After stopRecording, recording is false
     * and this returns null. It also returns null while RecordThread has not yet set savePath.
     */
    public RecordResult finishRecording() {

        if (recording && recorder != null) {
            recording = false;
            recorder.release();
            recorder = null;


            if (savePath == null) {
                return null;
            }

            String resolveSavePath = resolveSavePath();
            if (resolveSavePath == null || resolveSavePath.equals("")) return null;

            File file = new File(resolveSavePath);
            try {
                // Creates an empty file if MediaRecorder left none, so the result names an
                // existing file unless creation fails.
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Duration runs from startTime to this call, in milliseconds.
            return new RecordResult(file, System.currentTimeMillis() - startTime);
        }

        return null;
    }

    public int getDuration() {

        // Milliseconds between start and the last stopRecording.
        return Long.valueOf(stopTime - startTime).intValue();
    }

    public String resolveSavePath() {
        return savePath != null && !savePath.equals("") ? savePath : ".";
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Clearing savePath makes finishRecording return null until the new thread names its file.
     */
    public void startRecording() {
        synchronized (lock) {
            recording = true;
            savePath = null;
            RecordThread rt = new RecordThread();
            rt.start();
        }
    }

    public void stopRecording() {
        synchronized (lock) {
            if (recording) {
                recording = false;
                stopTime = System.currentTimeMillis();

                // When the recorder has not started, only the flag changes. RecordThread's locked
                // check then sees recording false and returns before prepare.
                if (recorder != null && started) {
                    try {
                        started = false;
                        // MediaRecorder.stop can throw a RuntimeException; it is caught so release
                        // and nulling still happen.
                        recorder.stop();
                        recorder.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recorder = null;
                }
            }
        }

    }

    public static AudioRecorder create(@NonNull File outputDir) {
        return new AudioRecorder(outputDir, null);
    }

    public static AudioRecorder createWithListener(@NonNull File outputDir, @Nullable RecordListener listener) {
        return new AudioRecorder(outputDir, listener);
    }

    public void setMaxDuration(int second) {
        this.maxDurationSeconds = second;
    }

    public void cancelRecording() {
        if (recording && recorder != null) {
            recording = false;
            recorder.release();
            recorder = null;

            // Drops pending level messages so the listener gets no level after cancelling.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public class RecordThread extends Thread {
        @Override
        public void run() {
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 设置输出格式
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

                // A plain file at the directory's path is deleted and replaced by a directory.
                if (outputDir.exists()) {
                    if (outputDir.isFile()) {
                        outputDir.delete();
                        outputDir.mkdirs();
                    }
                } else {
                    outputDir.mkdirs();
                }
                //设置录音保存的文件
                savePath = outputDir + File.separator + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(System.currentTimeMillis()) + EXTENSION;

                recorder.setOutputFile(savePath);
                // 设置音频编码
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                startTime = System.currentTimeMillis();

                // 录音已被停止时不再启动
                synchronized (lock) {
                    if (recording) {
                        recorder.prepare();
                        recorder.start();
                    } else {
                        return;
                    }
                }

                started = true;

                new Thread() {
                    @Override
                    public void run() {
                        //判断是否正在录音
                        while (recording && started) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            Long currentLength = System.currentTimeMillis() - startTime;
                            // The limit is checked only at each 200 ms tick, so recording can run
                            // up to about 200 ms past the limit.
                            if ((currentLength >= maxDurationSeconds * 1000)) {

                                stopRecording();

                                break;
                            } else {

                                handler.sendEmptyMessage(randomLevel());
                            }
                        }
                    }
                }.start();


            } catch (Exception e) {
                // Any setup failure clears recording and releases the recorder, so finishRecording
                // then returns null.
                e.printStackTrace();
                recording = false;
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
    }



    public interface RecordListener {
        void onLevelChanged(@IntRange(from = 0L, to = 100L) int level);
    }

    /**
     * Value pair of file and duration in milliseconds; equals and hashCode use both fields.
     */
    public static class RecordResult {
        public final File file;
        public final long duration;

        public RecordResult(File file, long duration) {
            this.file = file;
            this.duration = duration;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RecordResult that = (RecordResult) o;

            if (duration != that.duration) return false;
            return file != null ? file.equals(that.file) : that.file == null;

        }

        @Override
        public int hashCode() {
            int result = file != null ? file.hashCode() : 0;
            // Folds the 64-bit duration into 32 bits by XOR-ing its high and low halves.
            result = 31 * result + (int) (duration ^ (duration >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "AudioRecordResult{" +
                    "soundFile=" + file.getAbsolutePath() +
                    ", soundLength=" + duration +
                    '}';
        }
    }

}
