/*
 * Joins the view and presenter roles for the paged new-customer list, adding banner loading and a
 * points deduction whose outcome returns through showDeductSuccess or showDeductFailed.
 */
package app.workbench.contract;

import com.quanevan.qingshuomentor.module.selectuser.bean.NewCustomerBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

import java.util.List;

public interface NewCustomerContract {
    interface NewCustomerView extends ListView<NewCustomerBean.NewCustomerItem> {
        void showBanners(List<WorkbenchBannerBean> data);
        void showDeductFailed(String tip);
        void showDeductSuccess();
    }
    abstract class NewCustomerPresenter extends BaseListPresenter<NewCustomerView> {
        /**
         * The implementation sends confirm unchanged with a fixed channel value.
         */
        public abstract void deductIntegral(String userId,boolean confirm);
        public abstract void loadBanners();

    }
}
