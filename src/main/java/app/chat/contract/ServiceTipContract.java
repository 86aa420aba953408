package app.chat.contract;

import androidx.annotation.Nullable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import app.im.conversation.BaseConversation;

import java.util.List;

/**
 * ★ 联系消息提示界面契约
 */
public interface ServiceTipContract {

    interface View2 extends MvpContract.View2 {

        /**
         * Receives only whether the service is open.
         */
        void showState(boolean isOpen);

        void showConversations(@Nullable List<BaseConversation> conversations);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The only request; its results arrive through showState and showConversations.
         */
        public abstract void loadTips();
    }

}
