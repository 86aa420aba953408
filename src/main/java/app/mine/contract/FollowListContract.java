/*
 * The view extends the shared list view with a follow count and removal of one entry by user id,
 * the same id the presenter's unfollowUser takes.
 */
package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import app.core.callback.BaseListPresenter;
import app.core.callback.ListView;

public interface FollowListContract {

    interface View2 extends ListView<MineFollowListBean.FollowInfo> {
        void showFollowCount(int size);
        void removeFollow(long userId);
    }

    abstract class Presenter extends BaseListPresenter<View2> {
        abstract public void unfollowUser(long userId);
    }
}
