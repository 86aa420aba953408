package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface PriceSettingContract {

    interface View2 extends MvpContract.View2 {
        void showTotal(double total);
        void showPrice(double price);
    }

    abstract class Presenter extends BasePresenter<View2> {


        abstract public void setPrice(double price);

        /**
         * submitPrice takes no price of its own; the value is given through setPrice.
         */
        abstract public void submitPrice();

    }
}
