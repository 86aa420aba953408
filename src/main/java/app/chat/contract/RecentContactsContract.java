package app.chat.contract;

import androidx.annotation.Nullable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import app.im.conversation.BaseConversation;

import java.util.List;

/**
 * ★ 联系消息提示界面契约
 */
public interface RecentContactsContract {

    interface View2 extends MvpContract.View2 {

        void showList(@Nullable List<BaseConversation> beans);

        void finishRefresh(boolean noMoreData);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Logs in to IM if needed, then lists the recent one-to-one conversations.
         */
        public abstract void loadData();
    }

}
