package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 用户聊天界面契约
 */
public interface UserChatContract {

    interface View2 extends MvpContract.View2 {

        void showServiceSetUp(ServiceSetUpBean serviceSetUpBean);

        /**
         * Receives how many free talks the client has left.
         */
        void setFreeTalkCount(int talkCount);

    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadTalkCount(long userId);

        /**
         * The channel comes back through the callback; the server's message is shown on failure.
         */
        public abstract void loadVoiceChannel(long qingshuoNo, Callback2<Integer> callback);

        public abstract void loadCouponInfo(String qingshuoNo, Callback2<CouponBean> couponCallback);

        public abstract void loadServiceSetUp();
    }
}
