/*
 * Adds nothing to the shared list view and list presenter beyond fixing the item type to
 * RechargeHistoryBean.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

public interface RechargeHistoryContract {

    interface HistoryView extends ListView<RechargeHistoryBean> {

    }

    abstract class Presenter extends BaseListPresenter<HistoryView> {

    }
}
