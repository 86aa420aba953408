package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import androidx.annotation.NonNull;

public interface RewardListContract {
    interface View2 extends MvpContract.View2 {
        void showRewardList(@NonNull List<RewardListBean.RewardBean> rewardList);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The number of days comes from the caller, and rows arrive through showRewardList.
         */
        abstract public void loadRewards(int days);
    }
}
