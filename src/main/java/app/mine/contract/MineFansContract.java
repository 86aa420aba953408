package app.mine.contract;

import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;

import java.util.List;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;
import d.b.i0;
import k.a.b0;

public interface MineFansContract {
    interface View2 extends MvpContract.View2 {
        /**
         * The first page and appended pages arrive through separate calls; showEmpty is used when
         * there are no fans.
         */
        void showFans(@i0 List<MineFansListBean.FansInfo> fansList);

        void appendFans(@i0 List<MineFansListBean.FansInfo> fansList);

        void showEmpty();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract public void loadFans(String fansPage);

        /**
         * Takes a stream of page strings rather than a single page.
         */
        abstract public void observeFans(b0<String> observable);
    }
}
