/*
 * Declares the call room contract. View2 has callbacks for peer info, channel creation, room
 * entry, the waiting and call timers, connection and hang-up. Presenter has operations for
 * preparing and starting a call, then cancelling, rejecting, hanging up and leaving a channel. Any
 * order between these calls is left to the implementations.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 语音聊天室——房间界面契约
 */
public interface ChatRoomTRTCContract {

    interface View2 extends MvpContract.View2 {

        void onUserInfoLoaded(V2TIMUserFullInfo info);

        void onUserInfoEmpty();

        void onChannelCreated(AgoraBean bean);

        void onEnterRoom();

        /**
         * Waiting ticks come as int seconds, while hang-up and call timer values are long.
         */
        void onWaitingTick(int second);

        void onHangUp(long second);

        void onCallConnected();

        void onCallTimerTick(long second);

        void finish();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void prepareCall(ChatRoomConfig config);

        public abstract void initCall(ChatRoomConfig config);

        public abstract void setExtraInfo(String extraInfo);

        public abstract void startCall(boolean video);

        public abstract void startCallTimer();

        public abstract void disposeTimeout();

        public abstract void endCall();

        public abstract void cancelCall(String reason);

        public abstract void rejectCall();

        public abstract void hangUp(boolean send);

        public abstract void clearCallState();

        public abstract void leaveChannel(String channelName);
    }
}
