package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 语音聊天室——房间界面契约
 */
public interface ChatRoomInfoContract {

    /**
     * Ids come back as long, while joinGroup, loadMembers and loadInfo take String.
     */
    interface View2 extends MvpContract.View2 {

        void showStatus(int status);

        void showId(long id);

        void showAgoraConfig(AgoraBean config);

        void showUserInfo(V2TIMUserFullInfo info);

        void onJoinSuccess();

        void onLeaveGroup(long groupId);

        void onFinish();

        void onKicked();

    }

    /**
     * Unlike ChatRoomContract, loadMembers here needs the group id. It also adds loadOther and
     * drops sendMessage.
     */
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void enterRoom(ChatRoomConfig config);

        public abstract void joinGroup(String groupId);

        public abstract void setMuted(boolean muted);

        public abstract void setLock(boolean locked);

        public abstract void loadAgora();

        public abstract void loadUserInfo();

        public abstract void updateRoom(ChatRoomConfig config);

        public abstract void loadMembers(String groupId);

        public abstract void loadNotice();

        public abstract void loadOther();

        public abstract void loadInfo(String groupId);

        public abstract void leaveRoom();
    }
}
