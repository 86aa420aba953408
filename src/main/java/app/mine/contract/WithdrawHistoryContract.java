/*
 * A shared list view of withdrawal HistoryBean rows, plus one overall total delivered through
 * showWithdrawTotal.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.WithdrawHistoryBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

/**
 * 结算历史
 */

public interface WithdrawHistoryContract {
    interface HistoryView extends ListView<WithdrawHistoryBean.HistoryBean> {
        void showWithdrawTotal(double total);
    }

    abstract class Presenter extends BaseListPresenter<HistoryView> {

    }
}
