/*
 * Uploads a local image to a fixed COS bucket and reports the outcome on AppEventBus. init stores
 * a Context and temporary credentials on the shared instance. Each upload call then builds its own
 * service, credential provider and transfer manager from them, names the object by the current
 * time in milliseconds, and attaches progress, result and state listeners. On success, an
 * UpLoadImageBean goes to an event chosen by the caller's type code. Failures and the unknown
 * state go through reportError as a sticky error event. downloadBitmap is a separate static helper
 * that fetches and decodes an image over HTTP.
 */
package app.cloud.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.analytics.AppEventBus;
import app.util.LogUtils;

import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传图片
 *
 */
public class ImageUploader {

    /**
     * Static holder of the shared instance, which keeps a Context once init has run.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageUploader instance;
    public static final String TAG = "UpLoadImageUtilsTAG";
    public Context context;
    /**
     * Read by every later upload, which builds a new provider from it, so replacing it through
     * init affects only uploads started afterwards.
     */
    public QCloudCredentialBean credentials;
    public static final String REGION = "ap-shanghai";     //地域简称
    public static final String BUCKET = "image-YOUR_APPID";  //桶名称，格式： name-appid

    /**
     * Creates one shared instance on first use. init must run before upload, which reads context
     * and credentials from it.
     */
    public static ImageUploader getInstance() {
        // The null check runs once without the lock and again inside it, so concurrent first
        // callers create only one instance.
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites both fields on every call, so the last context and credentials given are the ones
     * used.
     */
    public void init(Context context, QCloudCredentialBean credentials) {
        this.context = context;
        this.credentials = credentials;
    }

    public void upload(String srcPath, int type) {
        //上传图片，任务调度方式

        //创建CosXmlServiceConfig对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                .isHttps(true) //使用HTTPS请求, 默认为HTTP请求
                .setDebuggable(true)
                .builder();

        // A new provider is built for each upload, so its 1200-second credential window starts
        // when this call runs.
        CosCredentialProvider cosCredentialProvider = new CosCredentialProvider(credentials);

        //创建CosXmlSimpleService对象
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, cosCredentialProvider);

        //创建COS高级服务
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // The key is epoch milliseconds plus .jpg; a time of 123456789 ms gives 123456789.jpg. Two
        // uploads started in the same millisecond get the same key.
        String cosPath = System.currentTimeMillis() + ".jpg";
        //上传对象
        final COSXMLTask cosxmlUploadTask = transferManager.upload(BUCKET, cosPath, srcPath, null);
        //设置进度条监听器
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgress(long progress, long max) {
                // Percentage as a float: progress 512 of max 2048 gives 25.0, logged as 25%. The
                // int cast truncates, so 99.9 shows as 99.
                float result = progress * 1.0F / max * 100.0F;
                LogUtils.errorTag(TAG, "cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", (int) result));
            }
        });

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Posted before the URL check, so subscribers get this tag even when the URL is
                // empty and an error follows.
                AppEventBus.postTag("up_load_img_success");
                LogUtils.errorTag(TAG, "cosxmlUploadTask-->Success: " + result.accessUrl);
                String url = result.accessUrl;
                // A null or empty access URL is treated as a failed upload.
                if (url != null && !url.equals("")) {
                    // The bean carries the caller's type, the remote URL and the local source
                    // path, so subscribers can tell which request the result belongs to.
                    UpLoadImageBean bean = new UpLoadImageBean(type, result.accessUrl, srcPath);
                    // Types 1–3 share one event. Registration types post sticky events so a screen
                    // that subscribes later still gets the result. Types 4 (profile photos), 31, 102, 110 and 111 reach
                    // only current subscribers. Any other type posts nothing beyond the success
                    // tag.
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            AppEventBus.postStickyTagWithBody("event_register_upload_step_one", bean);
                            break;
                        case 4:
                            AppEventBus.postTagWithBody("event_register_upload_head", bean);
                            break;
                        case 11:
                            AppEventBus.postStickyTagWithBody("event_register_upload_qualification", bean);
                            break;
                        case 12:
                            AppEventBus.postStickyTagWithBody("event_register_upload_cumulative_cases", bean);
                            break;
                        case 21:
                            AppEventBus.postStickyTagWithBody("event_register_upload_add_education", bean);
                            break;
                        case 22:
                            AppEventBus.postStickyTagWithBody("event_register_upload_training_experience", bean);
                            break;
                        case 31:
                            AppEventBus.postTagWithBody("event_submit_confirm_record", bean);
                            break;
                        case 102:
                            AppEventBus.postTagWithBody("event_dynamic_upload_img", bean);
                            break;
                        case 110:
                            AppEventBus.postTagWithBody("event_feed_back_img", bean);
                            break;
                        case 111:
                            AppEventBus.postTagWithBody("event_journal_img", bean);
                            break;
                    }
                } else {
                    reportError(type, "图片上传异常,请尝试重新上传!");
                }
            }

            // 请求失败
            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Both tags are posted before the error message, so subscribers of either tag hear
                // of the failure.
                AppEventBus.postTag("up_load_img_success");
                AppEventBus.postTag("up_load_invalid_access_key_id");
                // Uses the client exception when it is present; the service exception is read only
                // when the client one is null.
                LogUtils.errorTag(TAG, "cosxmlUploadTask-->Failed: " + (clientException == null ?
                        serviceException.getMessage() : clientException.toString()));
                // The error code from whichever exception is present is appended to the user
                // message, which reportError posts as a sticky event.
                reportError(type, "上传图片异常，请稍候再试!" + (clientException == null ?
                        serviceException.getErrorCode() : clientException.errorCode));
            }
        });

        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                LogUtils.errorTag(TAG, "-->Task state:" + state.name());
                // States are compared by their name strings. CANCELED and any other state not
                // listed here posts nothing.
                if (state.name().equals(TransferState.IN_PROGRESS.toString())) {//进度中
                    AppEventBus.postTag("up_load_img");
                } else if (state.name().equals(TransferState.COMPLETED.toString())) {//完成
                    AppEventBus.postTag("up_load_img_success");
                } else if (state.name().equals(TransferState.FAILED.toString())) {//失败
                    AppEventBus.postTag("up_load_img_success");
                } else if (state.name().equals(TransferState.UNKNOWN.toString())) {//未知
                    // An UNKNOWN state reports an error through the same path as a failed upload.
                    reportError(type, "未知错误！");
                }
            }
        });

    }

    private void reportError(int type, String errorMsg) {
        // Posted as a sticky event, so a screen that subscribes after the failure still receives
        // the message.
        AppEventBus.postStickyTagWithBody("event_register_upload_error", errorMsg);
    }

    /**
     * 下载图片
     *
     * @param urlString 图片路径
     * @return 图片
     */
    public static Bitmap downloadBitmap(String urlString) {
        // Runs the request on the calling thread. Returns null when the URL is malformed, the
        // connection fails, or the stream cannot be decoded.
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                // Closed in its own finally, so the stream is released even if decoding throws,
                // before the outer finally disconnects.
                is.close();
            }
        } catch (IOException e) {
            // An IOException is only printed; the caller sees just a null result.
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }
}
