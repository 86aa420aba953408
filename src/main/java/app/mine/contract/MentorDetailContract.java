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
         * The Q&A preview goes to showQADynamics, and the posts preview goes to showDynamics.
         */
        void showQADynamics(List<DynamicItemBean> details);

        void showDynamics(List<DynamicItemBean> details);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract public void loadDynamics(String userId);

        /**
         * Takes an isInvited flag, unlike loadDynamics, which takes only the user id.
         */
        abstract public void loadDetails(String userId, boolean isInvited);

        /**
         * Programmes and Q&A dynamics both take the mentor's user id.
         */
        abstract public void loadProgrammes(String userId);

        abstract public void loadQADynamics(String userId);
    }
}
