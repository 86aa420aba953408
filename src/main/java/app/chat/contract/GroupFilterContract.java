package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ 群列表契约
 */
public interface GroupFilterContract {

    interface View2 extends MvpContract.View2 {

        void showGroups(List<GroupListBean> groupListBeans);
    }

    abstract class Presenter extends BasePresenter<View2> {

        // 获取群组列表
        public abstract void loadGroups(String mentorType);

        /**
         * Reports success as a Boolean through the callback, not through View2.
         */
        public abstract void setGroupStatus(String groupId, Callback2<Boolean> success);

        // 根据群组类型查询
        public abstract void filterGroups(String mentorType, String myServe);

        /**
         * Takes no filter arguments, unlike loadGroups and filterGroups.
         */
        public abstract void loadAll();
    }
}
