/*
 * Declares the view callbacks and presenter operations for loading one intentional order's details
 * and for entering that intention for a user.
 */
package app.workbench.contract2;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderDetailsBean;

public interface IntentionalOrderContract {

    interface IntentionalOrderView extends MvpContract.View2 {
        void showOrderDetails(IntentionalOrderDetailsBean bean);
        /**
         * Receives true when the enter request succeeds and false when it fails.
         */
        void showEnterResult(boolean b);
    }

    abstract class IntentionalOrderPresenter extends BasePresenter<IntentionalOrderView>{
        public abstract void loadOrderDetails(String id);
        public abstract void enterIntention(String id, String userId);
    }
}
