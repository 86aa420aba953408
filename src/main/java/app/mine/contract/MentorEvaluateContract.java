package app.mine.contract;

import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

public interface MentorEvaluateContract {
    interface EvaluateView extends ListView<MentorsEvaluateV2Bean> {
        /** Declared for the presenter; the screen shows nothing more while its list refreshes. */
        default void showLoadingPage() {
        }

    }

    /**
     * Evaluations load by user id; the list handling comes from BaseListPresenter.
     */
    abstract class Presenter extends BaseListPresenter<EvaluateView> {
        abstract public void loadEvaluate(String userId);
    }
}
