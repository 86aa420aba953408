package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface OrderCommentContract {

    interface View2 extends MvpContract.View2 {
        void showService(MentorServiceBean serviceBean);

        /**
         * Receives the comment together with a separate string.
         */
        void showComment(TIMOrderComment comment, String laode);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadComment(String orderId);

        /**
         * Every score and tag is a String in a fixed order, so swapping two arguments still
         * compiles.
         */
        public abstract void submit(
                String orderId, String serviceScore, String speedScore,
                String attitudeScore, String qualityScore,
                String contentScore, String tagOne,
                String tagTwo, String content);
    }
}
