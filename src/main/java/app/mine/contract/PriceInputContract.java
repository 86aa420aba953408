package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface PriceInputContract {

    interface View2 extends MvpContract.View2 {
        void showAmount(double amount);

        void showRate(double rate);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void updateRate(double rate);

        /**
         * confirmRate takes no rate of its own; the value is given through updateRate.
         */
        abstract public void confirmRate();
    }
}
