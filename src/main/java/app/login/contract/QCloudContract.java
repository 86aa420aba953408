/*
 * Declares the cloud-storage contract: the presenter fetches a credential for a type and register
 * id and uploads a local file, and the view receives the loaded credential and a notice that the
 * secret was refreshed.
 */
package app.login.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 腾讯云模块契约接口
 */
public interface QCloudContract {

    abstract class QCloudPresenter extends BasePresenter<QCloudView> {
        /** 获取凭证 */
        public abstract void fetchCredential(int type, String registerId);
        /** 上传文件 */
        public abstract void uploadFile(String filePath, String prefix,
                String fileName, String name);
    }

    interface QCloudView extends MvpContract.View2 {
        /** 凭证已获取 */
        void onCredentialLoaded(QCloudCredentialBean credential);
        /** 密钥已刷新 */
        void onSecretRefreshed();
    }
}
