package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 群成员契约
 */
public interface ChatRoomMemberContract {

    interface View2 extends MvpContract.View2 {

        void showCode(int code);

        void showId(long id);

        void showUserInfo(V2TIMUserFullInfo info);

        void onJoinSuccess();

        void onLeaveGroup(long groupId);

        void onFinish();

        void onKicked();

    }

    /**
     * Unlike the other room contracts, muting here targets one user by id and reports a Boolean
     * through the callback.
     */
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void enterRoom(ChatRoomConfig config);

        public abstract void joinGroup(String groupId);

        public abstract void setMuted(String userId, Callback2<Boolean> muted);

        public abstract void setLock(boolean locked);

        public abstract void loadMembers();

        /**
         * The user to remove is passed by string id.
         */
        public abstract void removeMember(String shutUserId);

        /**
         * Group id, new name and an int flag are passed together.
         */
        public abstract void changeName(String groupId, String name, int flag);

        public abstract void loadUser();

        public abstract void updateRoom(ChatRoomConfig config);

        public abstract void loadNotice();

        public abstract void loadInfo(String groupId);

        public abstract void leaveRoom();
    }
}
