/*
 * Declares the workbench screen's contract: the view receives loaded beans through its show
 * callbacks, while the presenter offers load methods, switch updates and callback-based actions.
 * Only the comment on loadServiceSetUp ties a load method to a specific show callback; the
 * interface itself fixes no other pairing.
 */
package app.workbench.contract2;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ConsultData;
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorOrderNumBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorServiceTime;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchNoticeBean;

import java.util.List;

/**
 * 工作台契约类
 */
public interface WorkbenchContract {

    interface WorkbenchView extends MvpContract.View2 {
        void showServiceSetUp(ServiceSetUpBean info);
        void showMessage(String msg);
        void showCustomer(CustomerBean info);
        void showActivityPlan(ActivityPlanBean info);
        void showConsultData(ConsultData info);
        void showGrowUpPlan(GrowUpPlanBean info);
        void showOrderNum(MentorOrderNumBean info);
        void showServiceTime(MentorServiceTime info);
        void showRocket(RocketBean info);
        /** 宝箱 */
        void showTreasureBox(TreasureBoxBean info);
        /** 通知 */
        void showNotice(WorkbenchNoticeBean info);
        void showCustomers(List<CustomerUserBean> list);
        /**
         * onRefreshFinished and onLoadFinished are separate from the data callbacks, letting the
         * view be told that a refresh or a load has ended.
         */
        void onRefreshFinished();

        void onLoadFinished();
    }

    abstract class WorkbenchPresenter extends BasePresenter<WorkbenchView> {
        /**
         * The result is delivered to the view's showServiceSetUp.
         */
        public abstract void loadServiceSetUp();
        /**
         * Unlike the load methods, this reports its Boolean result through the supplied callback
         * rather than through the view.
         */
        public abstract void updateSwitch(boolean b, Callback2<Boolean> cb);
        /**
         * Takes the consult and recommend switches as booleans but the service switch as an int,
         * plus a flag named refreshWeb.
         */
        public abstract void updateServiceSwitch(boolean consultSwitch,boolean recommendSwitch,int serviceSwitch,boolean refreshWeb);

        public abstract void loadCustomers();
        public abstract void loadNotice();
        /**
         * sendRocket and loadServicePageInfo return their String result through the callback
         * instead of through a view method.
         */
        public abstract void sendRocket(Callback2<String> cb);
        public abstract void loadServicePageInfo(Callback2<String> cb);
        public abstract void loadRocket();
        public abstract void loadTreasureBox();

        public abstract void setPouroutSwitch(boolean enabled);

        public abstract void loadGrowUpPlan();
        public abstract void loadActivityPlan();
        public abstract void loadConsultData();
        public abstract void loadOrderNum();
        public abstract void loadServiceTime();

        public abstract void loadCustomerDetail();
    }
}
