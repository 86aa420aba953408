/*
 * Pairs a view that shows a MineAssetBean with a presenter whose loadAsset is meant to supply it.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface AssetContract {

    interface View2  extends MvpContract.View2 {
        void showAsset(MineAssetBean bean);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract public void loadAsset();
    }
}
