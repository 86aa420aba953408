package app.workbench.contract;

import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * The pour-out price setting: the service switches, the auto-accept settings, the mentor's price
 * per minute and the prices the mentor may pick from.
 */
public interface PourSettingBase {

    interface View extends MvpContract.View2 {
        void showPourInfo(PourInfoBean pourInfoBean);

        void showPourPrice(float price);

        void showServiceSetUp(ServiceSetUpBean serviceSetUpBean);

        void showPriceList(List<Integer> prices);
    }

    abstract class PourSettingBasePresenter extends BasePresenter<View> {
        public abstract void loadPourInfo();

        public abstract void loadPourPrice();

        public abstract void loadServiceSetUp();

        public abstract void submitPrice(float price);

        public abstract void onPriceSettingDone();
    }
}
