package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 语音聊天室——房间设置契约
 */
public interface ChatRoomSettingContract {

    interface View2 extends MvpContract.View2 {

        void showCode(int code);

        void showId(long id);

        void showAgoraConfig(AgoraBean config);

        void showUserInfo(V2TIMUserFullInfo info);

        void onJoinSuccess();

        void onLeaveGroup(long groupId);

        void onFinish();

        void onKicked();

    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * saveConfig and updateConfig both take a full ChatRoomConfig.
         */
        public abstract void saveConfig(ChatRoomConfig config);

        public abstract void loadSetting(String groupId);

        /**
         * Room type and modifyFlag are plain ints; ChatConstants holds TYPE_ values.
         */
        public abstract void changeType(String groupId, int type);

        /**
         * info is a single string whose meaning depends on modifyFlag.
         */
        public abstract void changeInfo(String groupId, String info, int modifyFlag);

        public abstract void setMuted(boolean muted);

        public abstract void setLock(boolean locked);

        public abstract void loadAgora();

        /**
         * Renames without a group id, unlike changeInfo and loadSetting, which need one.
         */
        public abstract void changeName(String name);

        public abstract void loadUser();

        public abstract void loadNotice();

        public abstract void updateConfig(ChatRoomConfig config);

        public abstract void loadInfo(String groupId);

        public abstract void leaveRoom();
    }
}
