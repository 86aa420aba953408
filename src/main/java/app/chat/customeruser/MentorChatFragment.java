/*
 * Mentor-side chat screen that adds a voice-call header, a reply-tip row type and conversation
 * transfer on top of BaseChatFragment. onViewCreated inserts the header above the message list and
 * asks the presenter for the talk count. The voice button refuses to dial while a call room
 * exists; otherwise it fetches a channel and routes the call. Incoming custom messages with cmd
 * 301 hand the conversation to another IM account, tagged events reload the talk count or retitle
 * the hosting activity, and updateMessage appends a tip row once the free count reaches zero.
 */
package app.chat.customeruser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerTransferBean;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.Event;
import app.call.AgoraManager;
import app.chat.adapter.MentorReplyTipAdapter;
import app.chat.call.FaceCustomChatPresenter;
import app.chat.contract.FaceCustomChatContract;
import app.chat.data.CodeHolder;
import app.core.callback.Callback2;
import app.recycler.adapter.FasterAdapter;
import app.util.CallRouter;
import app.util.LogUtils;
import app.util.ValidateUtils;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class MentorChatFragment extends BaseChatFragment<FaceCustomChatPresenter>
        implements FaceCustomChatContract.View2, View.OnClickListener {

    @Override
    public void registerMessageTypes(@NonNull FasterAdapter.Builder<Object> builder) {
        // CodeHolder rows, such as the CodeHolder(1) appended in updateMessage, are drawn by
        // MentorReplyTipAdapter.
        builder.bind(CodeHolder.class, new MentorReplyTipAdapter());
    }


    @Override
    public void setFreeTalkCount(int talkCount) {
        // The argument is overwritten before use, so the input view receives -1 whatever count the
        // caller passes.
        talkCount = -1;
        chatInputView.setUserFreeTalkCount(talkCount);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_voice) {
            // A non-null room config means a call room is already open, so a second call is
            // refused with a toast instead of requesting a channel.
            if (AgoraManager.getRoomConfig() != null) {
                showToast("您正在通话，请结束后再拨打");
            } else {
                showLoadingDialog("");
                // The channel id arrives asynchronously; the call is routed to the conversation's
                // IM user with false, the value the voice paths pass (the video path in
                // UserChatFragment passes true).
                presenter.loadVoiceChannel(customerId, new Callback2<Integer>() {
                    @Override
                    public void call(Integer channelId) {
                        CallRouter.routeCall(getActivity(), channelId, String.valueOf(customerId), getConversation2().getUserID(), false, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);

            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        // Both tags expect a specific body type: a Long for "refresh_face_user" and a String for
        // "update_custom"; any other body type throws a ClassCastException here.
        switch (event.tag) {
            case "refresh_face_user":
                // Comparing the two decimal strings gives the same result as comparing the
                // numbers, so only an event for this customer triggers a reload.
                if (Long.toString((Long) event.body).equals(Long.toString(customerId))) {
                    presenter.loadTalkCount(customerId);
                }
                break;
            case "update_custom":
                ((FaceCustomChatActivity)Objects.requireNonNull(getActivity())).setChatTitle((String) event.body);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without attaching, then inserted at index 0 of rootLayout so the header sits
        // above the chat content.
        View headView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.tab_mentor_chat_layout, rootLayout, false);

        headView.findViewById(R.id.btn_video).setOnClickListener(this);

        headView.findViewById(R.id.btn_voice).setOnClickListener(this);
        // With the video button hidden, only btn_voice can reach onClick, which is also the only
        // id it handles.
        headView.findViewById(R.id.btn_video).setVisibility(View.GONE); //隐藏视频通话

        rootLayout.addView(headView, 0);

        // The talk count is requested as soon as the view exists, using the customerId already
        // held by the base class.
        presenter.loadTalkCount(customerId);

    }

    @Override
    public void updateMessage(UIMessage message) {
        super.updateMessage(message);
        // Chat-room messages are excluded; for any other message a free count of exactly 0
        // restores the count and appends one tip row, then dispatchVisibility(true) updates the
        // view for the new row.
        if (!(message instanceof ChatRoomMessage)) {
            if (chatInputView.getFreeTalkCount() == 0) {
                chatInputView.restoreFreeTalkCount();
                adapter.addItem(new CodeHolder(1));
                dispatchVisibility(true);
            }
        }
    }

    @Override
    public void onNewMessage(V2TIMMessage msg) {
        super.onNewMessage(msg);
        // The base class has already processed the message before these checks run.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String text = msg.getTextElem().getText();
            if (ValidateUtils.hasPhoneOrEmail(text)) {
                return;
            }
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The payload bytes are decoded with the platform default charset; an empty payload
            // ends processing before any JSON parsing.
            String customMsg = new String(msg.getCustomElem().getData());
            LogUtils.error("输出日志ext + " + customMsg);

            if (customMsg.equals("")) {
                return;
            }

            // Parse failures and a null bean are caught here, printed, and otherwise ignored, so a
            // malformed custom message never interrupts the chat.
            try {
                Gson gson = new Gson();
                CustomerTransferBean bean;
                bean = gson.fromJson(customMsg, CustomerTransferBean.class);

                //接受到转接消息 转接会话到uid
                if (bean.getCmd() == 301) {
                    // The target account and display name are passed under the keys "im_account"
                    // and "im_accountName", the same key UserChatFragment reads its IM account
                    // from.
                    Bundle data = new Bundle();
                    data.putString("im_account", bean.getToAccount());
                    data.putString("im_accountName", bean.getToAccountName());
                    transferConversation(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public V2TIMConversation createConversation(@NonNull Bundle data) {
        return null;
    }
}
