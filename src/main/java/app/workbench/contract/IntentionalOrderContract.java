/*
 * Joins the view and presenter roles for the paged intentional-order list, adding a sign-up action
 * to the list presenter.
 */
package app.workbench.contract;

import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

public interface IntentionalOrderContract {
    interface IntentionalOrderView extends ListView<IntentionalOrderBean>{
        /**
         * IntentionalOrderPresenterImpl passes true only for server error code 4012.
         */
        void showStatus(boolean isNoPermissions,String reason);
    }

     public abstract class IntentionalOrderPresenter extends BaseListPresenter<IntentionalOrderView> {
        public abstract void signUp(String intentionId, String userId,int type);
    }
}
