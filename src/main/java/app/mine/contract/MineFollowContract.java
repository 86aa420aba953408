package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import d.b.i0;
import k.a.b0;

/**
 * 关注
 */

public interface MineFollowContract {

    interface View2 extends MvpContract.View2 {
        /**
         * The first page and appended pages arrive through separate calls; showEmpty is used when
         * there are no follows.
         */
        void showFollows(@i0 List<MineFollowListBean.FollowInfo> followList);

        void appendFollows(@i0 List<MineFollowListBean.FollowInfo> followList);

        void showEmpty();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void loadFollows(String followPage);

        /**
         * Takes a stream of page strings rather than a single page, unlike loadFollows.
         */
        abstract public void observeFollows(b0<String> observable);
    }
}
