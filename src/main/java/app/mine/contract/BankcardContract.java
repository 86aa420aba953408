/*
 * Pairs a view that shows a MineBankcardBean with a presenter whose loadBankcard is meant to
 * supply it.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface BankcardContract {

    interface View2 extends MvpContract.View2 {
        void showBankcard(MineBankcardBean bean);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract public void loadBankcard();
    }
}
