package app.chat.contract;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 会话界面契约
 */
public interface ConversationContract {

    interface View2 extends MvpContract.View2 {

        void showUnreadCount(int count);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Takes the customer id as long, while checkStatus takes it as String.
         */
        public abstract void loadConversation(long customerId);

        /**
         * Answers through the callback, not through View2.
         */
        public abstract void checkStatus(String customerId,
                                         Callback2<d.j.p.f_2<String, Integer>> callback);
    }
}
