package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.RewardedBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface RewardedContract {
    interface View2 extends MvpContract.View2 {
        void showRewardDetail(RewardedBean rewardedBean);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Takes a number of days, and the result is a single RewardedBean sent through
         * showRewardDetail.
         */
        public abstract void loadRewarded(int days);
    }
}
