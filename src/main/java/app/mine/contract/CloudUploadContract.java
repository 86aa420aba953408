package app.mine.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface CloudUploadContract {

    interface View2 extends MvpContract.View2 {
        void showCredential(QCloudCredentialBean credential);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void requestCredential();

        /**
         * Bucket and region are passed on each call. arrayOrNot is an int, not a boolean.
         */
        abstract public void uploadFiles(List<String> stringList, int arrayOrNot, String bucket, String region);
    }
}
