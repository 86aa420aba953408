/*
 * Contract for a group list screen: the view receives the list of groups, and the presenter
 * updates a group's title and content or deletes a group by its id.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ 群列表契约
 */
public interface GroupListContract {

    interface View2 extends MvpContract.View2 {
        void showGroups(List<GroupListBean> groupListBeans);
    }

    abstract class Presenter extends BasePresenter<GroupListContract.View2> {
        /**
         * Id, title and content are all strings.
         */
        public abstract void updateGroup(String id, String title, String content);

        public abstract void deleteGroup(String id);
    }
}
