/*
 * Contract for a group member screen. The presenter keeps a group id given through setGroupId and
 * declares loading, refreshing and following by a long number. The view gets the current user,
 * admins and ordinary users as separate nullable arguments, plus load and refresh errors,
 * refreshed users and a loading state.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.GroupMemberBean;

import androidx.annotation.Nullable;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ 群聊成员契约
 */
public interface GroupMemberContract {

    interface View2 extends MvpContract.View2 {

        void showMembers(@Nullable GroupMemberBean.GroupMember userInfo,
                         @Nullable List<GroupMemberBean.GroupMember> admins,
                         @Nullable List<GroupMemberBean.GroupMember> users);

        void showError(@Nullable Throwable error);

        void showRefreshError(@Nullable Throwable error);

        void showRefreshData(@Nullable List<GroupMemberBean.GroupMember> users);

        void showLoading();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadMembers();

        public abstract void setGroupId(String groupId);

        public abstract void followMentor(long qingshuoNo);

        public abstract void refreshMembers();
    }
}
