package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;

import androidx.core.util.Pair;
import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 提现界面（结算界面）
 */

public interface WithdrawContract {

    interface View2 extends MvpContract.View2 {
        /**
         * Bank card and asset beans arrive together in a single call.
         */
        void showWalletInfo(Pair<MineBankcardBean, MineAssetBean> info);
        void showWithdrawResult(String amount);
    }


    abstract class Presenter extends BasePresenter<View2> {

        /**
         * 请求钱包资产，银行卡信息
         */
        abstract public void loadWalletInfo();

        /**
         * The amount is a double, and it comes back formatted as a string through
         * showWithdrawResult.
         */
        abstract public void requestWithdraw(double amount);
    }
}
