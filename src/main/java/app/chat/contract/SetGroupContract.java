/*
 * Contract for managing groups: the view receives the group list, and the presenter loads groups,
 * adds one from an id and a name, and deletes one by id, reporting the outcome as a Boolean
 * through a callback.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ 群列表契约
 */
public interface SetGroupContract {

    interface View2 extends MvpContract.View2 {

        void showGroups(List<GroupListBean> groupListBeans);
    }

    abstract class Presenter extends BasePresenter<View2> {

        // 获取群组列表
        public abstract void loadData();

        public abstract void deleteGroup(String groupId, Callback2<Boolean> success);

        // 添加分组（id 为空时新建）
        public abstract void addGroup(String id, String groupName);
    }
}
