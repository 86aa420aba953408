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
         * Receives only whether the service tip shows.
         */
        void setServiceTipVisible(boolean visible);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The only request: logs in to IM if needed; a failure hides the service tip.
         */
        public abstract void checkLogin();
    }

}
