/*
 * Pairs a paged popularity list view with a presenter whose queries are narrowed by a type and a
 * day filter.
 */
package app.workbench.contract2;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityListBean;

public interface PopularityContract {

    interface PopularityView extends ListView<PopularityListBean> {

    }

    abstract class PopularityPresenter extends BaseListPresenter<PopularityView> {
        public abstract void setFilter(int queryType,int queryDay);
    }
}
