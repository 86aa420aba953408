/*
 * Binds the customer list screen to the generic list view typed to CustomerBean and to the base
 * list presenter, adding no methods of its own.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

/**
 * ★ 我的专属客户列表界面契约
 */
public interface CustomerListContract {

    interface View2 extends ListView<CustomerBean> {

    }

    abstract class Presenter extends BaseListPresenter<View2> {

    }

}
