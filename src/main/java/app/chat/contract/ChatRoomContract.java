package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 语音聊天室契约
 */
public interface ChatRoomContract {

    interface View2 extends MvpContract.View2 {

        /**
         * Receives an int code; ChatConstants holds CODE_ values of this kind.
         */
        void showCode(int code);

        /**
         * Group ids reach the view as long but go to the presenter as String, so convert between
         * them.
         */
        void showGroupId(long groudId);

        void showAgoraConfig(AgoraBean config);

        void showCredential(QCloudCredentialBean credential);

        void showUserInfo(V2TIMUserFullInfo info);

        void onJoinSuccess();

        void onLeaveGroup(long groupId);

        void onFinish();

        void onKicked();

    }

    /**
     * enterRoom and updateRoom both take a full ChatRoomConfig.
     */
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void enterRoom(ChatRoomConfig config);

        public abstract void joinGroup(String groupId);

        public abstract void setMuted(boolean muted);

        /**
         * chatType is a plain int; ChatConstants holds TYPE_ values.
         */
        public abstract void sendMessage(String content, int chatType);

        public abstract void setLock(boolean locked);

        public abstract void loadAgora();

        public abstract void loadCredential();

        public abstract void loadUserInfo();

        public abstract void updateRoom(ChatRoomConfig config);

        public abstract void loadMembers();

        public abstract void loadNotice();

        public abstract void loadInfo(String groupId);

        public abstract void leaveRoom();
    }
}
