/*
 * Pairs an asset-history view with its presenter, covering full refreshes, appended pages and
 * loads filtered by days, with income and expense totals sent on their own. The view has separate
 * error callbacks for the first load and for further pages.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineAssetHistoryBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import androidx.annotation.NonNull;

public interface AssetHistoryContract {

    interface View2 extends MvpContract.View2 {
        void showHistory(@NonNull List<MineAssetHistoryBean> data);
        void showTotals(double totalIncome,double totalExpense);

        void showHistoryError(@NonNull Throwable error);

        void showMoreHistory(@NonNull List<MineAssetHistoryBean> data);

        void showMoreError(@NonNull Throwable error);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void refreshHistory();

        abstract public void loadMoreHistory();

        /**
         * Takes a number of days (-1 for all), apart from refreshHistory and loadMoreHistory.
         */
        abstract public void loadHistory(int day);

    }
}
