package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 提现金额界面
 */

public interface WithdrawAmountContract {
    interface View2 extends MvpContract.View2 {
        void showWithdrawable(double check);
    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * Sends the amount together with the chosen check list id.
         */
        abstract public void submitWithdraw(double amount, int checkListId);
    }
}
