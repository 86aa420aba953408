package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import io.reactivex.Observable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 客户详情契约
 */
public interface CustomerDetailContract {

    interface View2 extends MvpContract.View2 {


        void showDetail(CustomerAndFinanceBean userDetailBean);

        void onSuccess();

        /**
         * Receives a single boolean flag; onSuccess carries no data.
         */
        void showAttention(boolean b);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void subscribe(Observable<String> source);
    }
}
