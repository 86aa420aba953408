/*
 * Declares a presenter for one user's chat settings: opening a chat and checking, adding or
 * removing the user on the blacklist, all keyed by a string user id. The blacklist calls report a
 * Boolean through a callback, and the view adds nothing.
 */
package app.chat.contract;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 用户聊天设置契约
 */
public interface FaceUserChatContract {

    interface View2 extends MvpContract.View2 {

    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void openChatWithUser(String userId);

        public abstract void removeFromBlackList(String userId, Callback2<Boolean> callback);

        public abstract void checkBlacklisted(String userId, Callback2<Boolean> callback);

        public abstract void addToBlackList(String userId, Callback2<Boolean> callback);


    }
}
