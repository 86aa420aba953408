/*
 * Wraps temporary COS credentials from a QCloudCredentialBean in the lifecycle provider the COS
 * SDK uses. The values are copied once when the provider is built, and every call to
 * fetchNewCredentials rebuilds credentials from those same fields.
 */
package app.cloud.upload;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * 腾讯云SessionKey
 *
 */
public class CosCredentialProvider extends BasicLifecycleCredentialProvider {
    public long startTime;
    public long expireTime;
    public String sessionToken;
    public String secretKey;
    public String secretId;

    public CosCredentialProvider(QCloudCredentialBean bean) {
        this.startTime = System.currentTimeMillis() / 1000;
        // The validity window is fixed when the provider is built: expireTime is startTime plus 20
        // * 60 = 1200 seconds, both in epoch seconds. The bean supplies no times here.
        this.expireTime = System.currentTimeMillis() / 1000 + 20 * 60;

        this.secretId = bean.getTmpSecretId();
        this.secretKey = bean.getTmpSecretKey();
        this.sessionToken = bean.getSessionToken();
    }
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() {

        // Each call uses the stored fields, so the window never advances after construction.
        return new SessionQCloudCredentials(secretId, secretKey,
                sessionToken, startTime, expireTime);
    }
}
