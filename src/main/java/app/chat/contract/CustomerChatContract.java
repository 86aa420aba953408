/*
 * Pairs a customer chat screen's view with its presenter. The presenter declares loading the
 * customer service entry and notify info, plus a login check. The view declares where the
 * customer, notify info, loading state and a conversation list that may be null are shown.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.NotifyInfoBean;

import androidx.annotation.Nullable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import app.im.conversation.BaseConversation;

import java.util.List;

public interface CustomerChatContract {

    interface View2 extends MvpContract.View2 {
        void showCustomer(CustomerBean customer);

        void showNotifyInfo(NotifyInfoBean info);

        void setLoading(boolean isOpen);

        void showConversations(@Nullable List<BaseConversation> conversations);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadCustomerService();

        public abstract void loadNotifyInfo();

        public abstract void checkLogin();
    }

}
