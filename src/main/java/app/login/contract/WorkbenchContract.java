/*
 * Declares the workbench contract: the presenter loads messages, treasure box, reward, version,
 * service settings, media extras, user info and banner, refreshes everything or toggles auto
 * refresh. The view has callbacks for six of these loads plus one for a finished refresh, while
 * user info and banner have none here.
 */
package app.login.contract;

import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean;
import com.quanevan.qingshuomentor.module.workbench.bean.PourRewardBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

import androidx.core.util.Pair;

/**
 * 工作台模块契约接口
 */
public interface WorkbenchContract {

    interface WorkbenchView extends MvpContract.View2 {
        /**
         * Receives the message total and the newest message text as two plain values rather than
         * as a bean.
         */
        void onMessage(int total, String latestContent);
        void onTreasureBoxLoaded(TreasureBoxBean data);
        void onPourRewardLoaded(PourRewardBean data);
        void onVersionLoaded(SystemVersionBean data);
        void onServiceSetUpLoaded(ServiceSetUpBean data);
        /**
         * Receives an int extra, the media bean and a long rate together in one call.
         */
        void onMediaExtraLoaded(int extra, MediaExtraJsonBean media, long rate);
        void onDataRefreshed();
    }

    /**
     * The notification permission check answers through a callback holding a pair of booleans, not
     * through a view method.
     */
    abstract class WorkbenchPresenter extends BasePresenter<WorkbenchView> {
        /** 检查通知权限 */
        public abstract void checkNotificationPermission(Callback2<Pair<Boolean, Boolean>> callBack);

        /** 加载奖励数据 */
        public abstract void loadPourReward(String registerId);

        /** 加载媒体额外数据 */
        public abstract void loadMediaExtra(String url, int type);

        /** 设置自动刷新 */
        public abstract void setAutoRefresh(boolean refresh);

        /** 加载客服设置 */
        public abstract void loadServiceSetUp();

        /** 加载版本更新 */
        public abstract void loadVersion();

        /** 加载宝箱数据 */
        public abstract void loadTreasureBox();

        /** 加载消息 */
        public abstract void loadMessages();

        /** 加载用户信息 */
        public abstract void loadUserInfo();

        /** 加载轮播图 */
        public abstract void loadBanner();

        /** 刷新所有数据 */
        public abstract void refreshData();
    }
}
