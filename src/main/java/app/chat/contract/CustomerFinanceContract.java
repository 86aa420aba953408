package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 客户和其群的签约信息契约
 */
public interface CustomerFinanceContract {

    interface View2 extends MvpContract.View2 {

        void showCustomers(CustomerAndFinanceBean model);

        /**
         * Whether the customers are being loaded.
         */
        void setLoading(boolean loading);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * An empty nickname loads every customer.
         */
        public abstract void loadCustomers(String nickname);
    }
}
