/*
 * Uploads a local audio file to COS and reports the outcome on AppEventBus, in the same sequence
 * as the image uploader. init stores a Context and temporary credentials on the shared instance.
 * Each upload builds its own service, provider and transfer manager, names the object by
 * millisecond time with .mp3, and attaches listeners. Only type 101 produces a result event.
 * Failures and the unknown state send a non-sticky error event through reportError, and state
 * changes map to voice-specific tags.
 */
package app.cloud.upload;

import android.annotation.SuppressLint;
import android.content.Context;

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

/**
 * 音频文件上传
 *
 */
public class RadioUploader {

    @SuppressLint("StaticFieldLeak")
    public static RadioUploader instance;
    public static final String TAG = "UpLoadRadioUtilsTAG";
    public QCloudCredentialBean credentials;
    public Context context;
    public static final String REGION = "ap-shanghai";     //地域简称
    /**
     * Audio goes to the same bucket as images; only the .mp3 key suffix tells the two apart.
     */
    public static final String BUCKET = "image-YOUR_APPID";  //桶名称，格式： name-appid

    /**
     * Checked before and inside the lock, so concurrent first callers create one instance. init
     * must run before upload, which reads both fields.
     */
    public static RadioUploader getInstance() {
        if (instance == null) {
            synchronized (RadioUploader.class) {
                if (instance == null) {
                    instance = new RadioUploader();
                }
            }
        }
        return instance;
    }

    public void init(Context context, QCloudCredentialBean credentials) {
        this.context = context;
        this.credentials = credentials;
    }

    // 上传音频
    public void upload(String srcPath, int type) {

        //创建CosXmlServiceConfig对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                .isHttps(true) //使用HTTPS请求, 默认为HTTP请求
                .setDebuggable(true)
                .builder();

        // A new provider for each upload, so the 1200-second credential window begins at this
        // call.
        CosCredentialProvider cosCredentialProvider = new CosCredentialProvider(credentials);

        //创建CosXmlSimpleService对象
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, cosCredentialProvider);

        //创建COS高级服务
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        //对象在存储桶中的位置标识符，即称对象键
        String cosPath = System.currentTimeMillis() + ".mp3";

        //上传对象
        final COSXMLTask cosxmlUploadTask = transferManager.upload(BUCKET, cosPath, srcPath, null);
        //设置进度条回调监听器
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgress(long progress, long max) {
                float result = progress * 1.0F / max * 100.0F;
                LogUtils.errorTag(TAG, "cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", (int) result));
            }
        });

        //设置返回结果
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Posted for every successful result, before routing by type.
                AppEventBus.postTag("up_load_img_success");
                // Built for every success, with the URL taken as the result returns it.
                UpLoadImageBean bean = new UpLoadImageBean(type, result.accessUrl, srcPath);
                // Only type 101 posts a result event; any other type gets just the success tag.
                switch (type) {
                    case 101://音频回复
                        AppEventBus.postTagWithBody("reply_upload_voice_back", bean);
                        break;
                }
            }

            // 请求失败
            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Two tags come before the error message: the shared success tag and a
                // voice-specific one.
                AppEventBus.postTag("up_load_img_success");
                AppEventBus.postTag("up_load_invalid_access_key_id_voice");
                // Uses the client exception's code when that exception is present, otherwise the
                // service exception's code.
                reportError(type, "上传语音异常，请稍候再试!" + (clientException == null ?
                        serviceException.getErrorCode() : clientException.errorCode));
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                LogUtils.errorTag(TAG, "-->Task state:" + state.name());
                // CANCELED and any other unlisted state posts nothing.
                if (state.name().equals(TransferState.IN_PROGRESS.toString())) {//进度中
                    AppEventBus.postTag("up_load_voice");
                } else if (state.name().equals(TransferState.COMPLETED.toString())) {//完成
                    // COMPLETED and FAILED both post the same dismiss tag, so subscribers can
                    // close progress UI either way.
                    AppEventBus.postTag("up_load_voice_dismiss");
                } else if (state.name().equals(TransferState.FAILED.toString())) {//失败
                    AppEventBus.postTag("up_load_voice_dismiss");
                } else if (state.name().equals(TransferState.UNKNOWN.toString())) {//未知
                    reportError(type, "未知错误！");
                }
            }
        });
    }

    private void reportError(int type, String errorMsg) {
        // Non-sticky, unlike the image uploader's error event, so only current subscribers receive
        // it.
        AppEventBus.postTagWithBody("event_register_upload_error", errorMsg);
    }
}
