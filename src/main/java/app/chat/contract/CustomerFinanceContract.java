package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 客户和其群的签约信息契约
 */
public interface CustomerFinanceContract {

    interface View2 extends MvpContract.View2 {

        void showFinance(CustomerAndFinanceBean model);

        /**
         * Switches whether the action button accepts clicks.
         */
        void showButton(boolean isClickable);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The customer id is passed as a String here.
         */
        public abstract void loadFinance(String customerId);
    }
}
