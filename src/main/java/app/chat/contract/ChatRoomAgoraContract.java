/*
 * Declares the two sides of a voice or video call room. View2 lists the callbacks a presenter uses
 * to drive the screen through ringing, connection, the running call timer and hang-up. Presenter
 * lists the abstract operations the screen calls, from setup and the channel request to the
 * reports sent at each call stage. The contract itself holds no state and sets no call order.
 */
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
public interface ChatRoomAgoraContract {

    interface View2 extends MvpContract.View2 {

        void showCallerInfo();

        void showUserInfo(V2TIMUserFullInfo info);

        void onChannelCreated(AgoraBean config);

        void onCredentialReceived(QCloudCredentialBean credential);

        void onRingStart();

        /**
         * Ring time arrives as an int count of seconds, while the hang-up and tick callbacks take
         * a long duration.
         */
        void onRingTimeout(int seconds);

        void onHangupTimeout(long duration);

        void onDurationTick(long duration);

        void onCallConnected();

        void finish();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void init(ChatRoomConfig config);

        public abstract void setImSign(String imSign);

        public abstract void startCall(ChatRoomConfig config);

        public abstract void requestChannel(boolean video);

        public abstract void loadCredential();

        public abstract void resetStats();

        public abstract void reportDialing();

        public abstract void reportConnected();

        public abstract void reportHangup(boolean shouldSend);

        public abstract void reportHangupReason(String remark);

        public abstract void reportFinish(String channelId, int leaveReason);

        public abstract void rejectCall();

        public abstract void cancelCountdown();
    }
}
