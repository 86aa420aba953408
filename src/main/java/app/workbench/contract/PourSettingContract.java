/*
 * Joins the view and presenter roles for the pour settings screen. The presenter loads pour info,
 * price and service settings, and saves pour info and four service toggles. The view receives each
 * result through its show methods, and updateServiceSetUp reports back through a Callback2 of
 * Boolean.
 */
package app.workbench.contract;

import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

public interface PourSettingContract {
    interface PourSettingView extends MvpContract.View2{
        void showServiceSetUp(ServiceSetUpBean serviceSetUpBean);
        void showServiceSetUpChange(ServiceSetUpBean serviceSetUpBean);
        void showPourInfo(PourInfoBean pourInfoBean);
    }

    abstract class PourSettingPresenter extends BasePresenter<PourSettingView>{
        public abstract void updateServiceSetUp(boolean guideStatus,boolean demoFreeStatus,
                                                boolean oneMinDemoFreeStatus,boolean evalutionStatus,Callback2<Boolean> callback2);
        public abstract void loadPourInfo();
        public abstract void loadPourPrice();
        public abstract void loadServiceSetUp();
        public abstract void savePourInfo(PourInfoBean pourInfoBean);
    }
}
