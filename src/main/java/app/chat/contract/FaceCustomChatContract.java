package app.chat.contract;

import androidx.core.util.Pair;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 会话界面契约
 */
public interface FaceCustomChatContract {

    interface View2 extends MvpContract.View2 {

        void setFreeTalkCount(int count);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Takes the customer id as long, while fetchUserInfo takes it as String.
         */
        public abstract void loadTalkCount(long customerId);

        /**
         * Answers through the callback, not through View2.
         */
        public abstract void fetchUserInfo(String customerId,
                                         Callback2<Pair<String, Integer>> callback);
    }
}
