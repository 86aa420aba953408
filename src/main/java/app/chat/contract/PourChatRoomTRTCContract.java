/*
 * Declares the Pour call room contract for the room screen. View2 is told about peer and own info,
 * ringing, waiting seconds, ticks, connection and finish. Presenter covers loading room and self
 * info, retrying, accepting, rejecting, cancelling, hanging up, the timer and the end-of-call
 * report.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 倾诉语音聊天室——房间界面契约
 */
public interface PourChatRoomTRTCContract {

    interface View2 extends MvpContract.View2 {

        void onPeerInfoLoaded(V2TIMUserFullInfo info);

        void showMasterInfo();

        void onStartRinging();

        void onWaiting(int seconds);

        void showTick(long seconds);

        void onCallConnected();

        void onTimerTick(long callDuration);

        void finish();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadRoomInfo(ChatRoomConfig config);

        public abstract void loadSelfInfo(String sessionId);

        public abstract void retryCall(ChatRoomConfig config);

        public abstract void cancelTimeout();

        public abstract void rejectCall();

        public abstract void startTimer();

        /**
         * leaveRoom is the only operation here that takes a callback. Its Boolean goes to the
         * caller rather than to View2.
         */
        public abstract void leaveRoom(String channelName, Callback2<Boolean> callback2);

        public abstract void acceptCall();

        public abstract void setCallActive(boolean active);

        public abstract void cancelCall(String reason);

        public abstract void hangUp(boolean fromMe);

        public abstract void reportCallEnd(String pourOutId, String receiverId, int status);
    }
}
