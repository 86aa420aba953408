package app.mine.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface FeedbackContract {

    interface View2 extends MvpContract.View2 {
        void showCredential(QCloudCredentialBean credential);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void requestCredential();

        /**
         * The uploaded images' urls, the feedback type (1 to 3), the text and the contact.
         */
        abstract public void submitFeedback(List<String> photoUrls, int type, String content, String contact);
    }
}
