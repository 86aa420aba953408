/*
 * Declares the Pour call room contract. View2 receives peer info or a default in its place,
 * channel creation, waiting time, the answer, duration ticks and hang-up. Presenter covers account
 * lookup, room setup, channel creation, the timer, accepting, rejecting, cancelling, remote
 * hang-up, leaving, and the end-of-call report.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * ★ 倾诉语音聊天室契约
 */
public interface PourChatRoomAgoraContract {

    interface View2 extends MvpContract.View2 {

        void showUserInfo(V2TIMUserFullInfo info);

        void showDefaultUserInfo();

        void onChannelCreated(AgoraBean agoraBean);

        void onCallReleased();

        void onWaitingTime(int seconds);

        void onHangupSuccess(long totalSeconds);

        void onCallAnswered();

        void onDurationTick(long totalSeconds);

        void finish();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadAccountInfo(String senderAccount);

        public abstract void setRoomConfig(ChatRoomConfig config);

        public abstract void startCall(ChatRoomConfig config);

        public abstract void createChannel(boolean isVideo);

        public abstract void startTimer();

        public abstract void stopTimer();

        public abstract void acceptCall();

        public abstract void rejectCall();

        public abstract void cancelCall(String cause);

        public abstract void onRemoteHangUp(String hangUpCause);

        public abstract void setCalling(boolean sendMessage);

        /**
         * leaveType here and status in reportCallEnd are plain ints, and no named values are
         * declared for them.
         */
        public abstract void leaveChannel(String channelName, int leaveType);

        public abstract void reportCallEnd(String pourOutId, String mentorUserId, int status);
    }
}
