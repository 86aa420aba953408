/*
 * Follow search, shaped like the fan search: the presenter takes one keyword or an RxJava stream
 * of keywords, and the view replaces, appends to or empties the shown follow list.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import androidx.annotation.NonNull;
import io.reactivex.Observable;

/**
 * 关注
 */

public interface SearchFollowContract {

    interface View2 extends MvpContract.View2 {
        void showFollows(@NonNull List<MineFollowListBean.FollowInfo> followList);

        void appendFollows(@NonNull List<MineFollowListBean.FollowInfo> followList);

        void showEmpty();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void loadFollows(String keyword);

        abstract public void observeFollows(Observable<String> observable);
    }
}
