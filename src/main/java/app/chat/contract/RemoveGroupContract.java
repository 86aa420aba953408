/*
 * Declares a group list contract. loadGroups delivers its list to showGroups, while editGroup and
 * editUser each take a group id together with either a new name or a user id.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ 群列表契约
 */
public interface RemoveGroupContract {

    interface View2 extends MvpContract.View2 {

        void showGroups(List<GroupListBean> groupListBeans);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void editGroup(String id, String groupName);

        public abstract void loadGroups();

        public abstract void editUser(String groupId, String userId);
    }
}
