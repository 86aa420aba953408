package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.IntegralBean;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBillBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

/**
 * 积分页面
 */

public interface IntegralContract {

    interface View2 extends ListView<IntegralBillBean.Records> {
        void showMentorPoint(IntegralBean.MentorPoint mentorPoint);
    }

    abstract class Presenter extends BaseListPresenter<View2> {
        /**
         * The caller gives both isDel and the days. Bills fill the list, and the point total goes to
         * showMentorPoint.
         */
        abstract public void setFilter(int isDel, int day);
    }
}
