package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * Binding a bank card: the bank is looked up by card number, an SMS code is sent to the mobile,
 * and the card is bound.
 */
public interface BindBankcardContract {

    interface View2 extends MvpContract.View2 {
        void onBindSuccess();
        void showCodeSent();

        void showBankName(String bankName);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void sendCode(String mobile);
        abstract public void bindBankcard(String name,String identityCard,String bankCardNo,String mobile,String checkCode);
        abstract public void searchBankcard(String bankCardNo);

    }

}
