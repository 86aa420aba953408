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

    abstract class Presenter extends BasePresenter<GroupSearchContract.View2> {
        public abstract void loadGroups(String keyword);

        /**
         * Name, notice and type are all strings; type is not an int here.
         */
        public abstract void createGroup(String groupName,String groupNotice,String type);
    }
}
