package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface SelectServerContract {

    interface View2 extends MvpContract.View2 {
        void showMentorService(MentorServiceBean serviceBean);

        /**
         * Receives the created order together with the method name to show on its card.
         */
        void sendOrderMessage(TIMOrderComment comment, String method);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadService(String mentorId);

        /**
         * Every argument is a String in a fixed order, so swapping two arguments still compiles.
         */
        public abstract void createOrder(
                String id, String timeLength, String times,
                String type, String userId, String type1,
                String mentorId, String youhuiquan, String price);
    }
}
