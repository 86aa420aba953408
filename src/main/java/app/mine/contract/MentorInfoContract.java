package app.mine.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * Mentor info screen. Reports are submitted with ids, types and image strings, and removed by
 * report id.
 */
public interface MentorInfoContract {

    interface View2 extends MvpContract.View2 {
        void onBindSuccess();
        void showLoading();

        void showError(String err);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void loadDetail(String id);
        abstract public void submitReport(String reporteeId,String reporteeType,String type,String reason,String images);
        abstract public void removeItem(String reportId);

    }

}
