package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 充值金额的mvp
 */

public interface RechargeAmountContract {

    interface View2 extends MvpContract.View2 {
        void showRechargeAmount(double amount);
    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * Sends the amount together with the chosen pay way.
         */
        abstract public void submitRecharge(double amount, int payWay);

    }
}
