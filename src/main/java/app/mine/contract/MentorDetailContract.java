package app.mine.contract;

import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface MentorDetailContract {
    interface View2 extends MvpContract.View2 {
        void showDetails(MentorDetailsInfoBean mentorDetailsInfoBean);

        void showProgrammes(List<MentorsProgrammeV2Bean> details);

        /**
         * The first page of dynamics goes to showDynamics, and later pages go to showMoreDynamics.
         */
        void showDynamics(List<DynamicItemBean> details);

        void showMoreDynamics(List<DynamicItemBean> details);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract public void loadDetails(String userId);

        /**
         * Takes an isRefresh flag, unlike loadDetails, which takes only the user id.
         */
        abstract public void refreshDetails(String userId, boolean isRefresh);

        /**
         * Follow and cancel both take the mentor's user id.
         */
        abstract public void followMentor(String userId);

        abstract public void cancelFollow(String userId);
    }
}
