/*
 * Declares the customer search contract. search takes the whole keyword stream at once, not one
 * keyword per call. SearchCustomerPresenter calls showLoading when a request starts and
 * setLoading(false) to end it.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import io.reactivex.Observable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 搜索客户契约
 */
public interface SearchCustomerContract {

    interface View2 extends MvpContract.View2 {


        void showSearchResult(CustomerAndFinanceBean userDetailBean);

        void showLoading();

        /**
         * Receives a single boolean flag: whether a search is running.
         */
        void setLoading(boolean loading);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void search(Observable<String> source);
    }
}
