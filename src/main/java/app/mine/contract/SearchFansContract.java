/*
 * Fan search: the presenter takes either one keyword or an RxJava stream of keywords, and the view
 * replaces, appends to or empties the shown fan list.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import androidx.annotation.NonNull;
import io.reactivex.Observable;

public interface SearchFansContract {
    interface View2 extends MvpContract.View2 {
        void showFans(@NonNull List<MineFansListBean.FansInfo> fansList);

        void appendFans(@NonNull List<MineFansListBean.FansInfo> fansList);

        void showEmpty();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void loadFans(String keyword);

        abstract public void observeFans(Observable<String> observable);
    }
}
