/*
 * MVP contract for the gold exchange screen: the presenter takes an amount to exchange and a
 * balance request, and the view gets balance values back as doubles.
 */
package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface GoldExchangeContract {

    interface View2 extends MvpContract.View2 {
        void showExchanged(double balance);

        void showBalance(double balance);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void exchangeGold(double gold);

        /**
         * loadBalance takes no argument; the balance arrives through showBalance.
         */
        abstract public void loadBalance();
    }
}
