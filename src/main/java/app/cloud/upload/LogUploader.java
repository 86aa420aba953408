/*
 * Uploads a local log file to a COS log bucket after fetching temporary credentials from the
 * backend. uploadLog checks a pending count and that the file exists, then requests credentials
 * with type 3. On a usable response it switches to the UI thread to call uploadFile. uploadFile
 * builds the COS service for each call, keys the object by the current user's id, and reports
 * success, cancellation, failure or the unknown state to a single static LogUploadListener.
 * setListener keeps only the first listener it is given.
 */
package app.cloud.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.quanevan.qingshuomentor.App;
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

import app.call.AgoraManager;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.SpUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 上传本机log日志
 */
public class LogUploader {

    public static LogUploader instance;
    public static final String REGION = "ap-shanghai";     //地域简称
    public static final String BUCKET = "log-YOUR_APPID";  //桶名称，格式： name-appid
    /**
     * Static and shared by every instance. Callbacks read it through getListener each time, so a
     * null listener just skips notification.
     */
    public static LogUploadListener listener;

    /**
     * Callback for a log upload: onSuccess receives the object URL, and onError receives a short
     * message for cancellation, failure or the unknown state.
     */
    public interface LogUploadListener {
        void onSuccess(String fileUrl);

        void onError(String errorMsg);
    }

    public static LogUploadListener getListener() {
        return listener;
    }

    /**
     * Same double-checked creation as the other uploaders. The instance is only needed to call
     * setListener, because uploadLog and uploadFile are static.
     */
    public static LogUploader prepare() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    public void setListener(LogUploadListener listener) {
        // Only the first listener sticks, and later calls are ignored. No method in this class
        // resets the field.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public static void uploadLog(Activity activity) {
        // Returns at once when App.pendingCount is zero, so no credential request is made.
        if (App.pendingCount == 0) {
            return;
        }
        File file = new File(AgoraManager.logFilePath);
        // If the file is missing, the method ends here without calling the listener.
        if (FileUtils.fileExists(file)) {
            String logPath = AgoraManager.logFilePath;
            HashMap<String, Object> param = new HashMap<>();
            // The credential request carries type = 3; the response is parsed into a
            // QCloudCredentialBean.
            param.put("type", 3);
            RetrofitClient.getApiCompat().getTencentSign(param)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(QCloudCredentialBean bean, String desc) {
                            // An empty path, a null bean or a null secret id ends the flow
                            // silently, with no listener call.
                            if (logPath.equals("")) {
                            } else {
                                if (bean != null) {
                                    if (bean.getTmpSecretId() != null) {
                                        // uploadFile is posted to the activity's UI thread. The
                                        // empty cosPath argument is replaced inside uploadFile.
                                        activity.runOnUiThread(() -> uploadFile(activity, logPath, "", bean));
                                    }
                                }
                            }
                        }

                        // A failed credential request is ignored, and the listener is not told.
                        @Override
                        public void onFailure(Throwable e, String desc) {
                        }
                    });
        }
    }

    public static void uploadFile(Context context, String srcPath, String cosPath, QCloudCredentialBean credentials) {
        //创建CosXmlServiceConfig对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                .isHttps(true) //使用HTTPS请求
                .setDebuggable(true)
                .builder();

        // A new provider is built for each call, so the 1200-second window starts here.
        CosCredentialProvider cosCredentialProvider = new CosCredentialProvider(credentials);

        //创建CosXmlSimpleService对象
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, cosCredentialProvider);

        //创建COS高级服务
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        //对象在存储桶中的位置标识符，即称对象键
        cosPath = "agora_mentor_" + App.currentUser.getUserId() + ".log";

        //上传对象
        final COSXMLTask cosxmlUploadTask = transferManager.upload(BUCKET, cosPath, srcPath, null);
        //设置进度条回调监听器
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgress(long progress, long max) {
                // Same calculation as the image uploader: 512 of 2048 logs 25%, truncated by the
                // int cast.
                float result = progress * 1.0F / max * 100.0F;
                LogUtils.error("cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", (int) result));
            }
        });

        //设置返回结果
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.error("cosxmlUploadTask-->Success: " + result.accessUrl);
                if (getListener() != null) {
                    getListener().onSuccess(result.accessUrl);
                }
                // Clears the upload_pour_log preference only on success, whether or not a listener
                // is set.
                SpUtils.putBoolean("upload_pour_log", false);

            }

            // 请求失败
            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // A failure is only logged here; the listener is notified only from the state
                // callback below.
                LogUtils.error("cosxmlUploadTask-->Failed: " + (clientException == null ?
                        serviceException.getMessage() : clientException.toString()));
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // IN_PROGRESS and COMPLETED post nothing here; success reaches the listener
                // through onSuccess above.
                if (state.name().equals(TransferState.CANCELED.toString())) {
                    if (getListener() != null) {
                        getListener().onError("已取消上传！");
                    }
                } else if (state.name().equals(TransferState.FAILED.toString())) {
                    if (getListener() != null) {
                        getListener().onError("上传失败！");
                    }
                } else if (state.name().equals(TransferState.UNKNOWN.toString())) {
                    if (getListener() != null) {
                        getListener().onError("未知错误！");
                    }
                }
            }
        });
    }
}
