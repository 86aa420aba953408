/*
 * Mentor's chat screen with a user, adding header buttons for calls, payment and consult history,
 * a function panel, free-talk counting and an "open pour" prompt row. onViewCreated resolves
 * customerId from the user's IM profile when it is unknown, then loads the talk count, the service
 * setup and the user's membership flag. Each send, and each new message from the conversation
 * partner, goes through initInput, which can append the prompt row on its first and eleventh call.
 * Tapping that row opens a dialog whose successful save posts "modify_index_switch"; handling that
 * tag deletes stored cmd 415 messages and refreshes the list.
 */
package app.chat.customeruser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.chat.activity.SelectServerActivity;
import com.quanevan.qingshuomentor.module.chat.bean.OpenPourBean;
import com.quanevan.qingshuomentor.module.chat.dialog.ChatPageOpenPourDialog;
import com.quanevan.qingshuomentor.module.chat.dialog.FaceToUserChatDialog;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuomentor.module.chat.message.MeditationMessage;
import com.quanevan.qingshuomentor.module.chat.message.OpenPourStrategy;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.quanevan.qingshuomentor.module.mine.order.activity.HistoryConsultRecordActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.call.AgoraManager;
import app.call.state.ImUtils;
import app.chat.adapter.MentorReplyTipAdapter;
import app.chat.call.UserChatPresenter;
import app.chat.contract.UserChatContract;
import app.chat.data.CodeHolder;
import app.chat.data.ValueHolder;
import app.chat.dialog.CommonBottomPopDialog;
import app.core.callback.Callback2;
import app.permission.Permission;
import app.permission.PermissionManager;
import app.recycler.adapter.FasterAdapter;
import app.util.CallRouter;
import app.util.ImMessageSender;
import app.util.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class UserChatFragment extends BaseChatFragment<UserChatPresenter> implements UserChatContract.View2,
        View.OnClickListener, OpenPourStrategy.OpenPourOnClickListener {
    /**
     * Counts initInput calls; the prompt is offered only when this is 0 or 10 before the
     * increment, and onOpenPour sets it to 11 so both thresholds are already passed.
     */
    public int openPourCount = 0;
    /**
     * Null until showServiceSetUp delivers the presenter's result; initInput offers no prompt
     * while it is null.
     */
    public ServiceSetUpBean serviceSetUp;

    /**
     * Runs when "modify_index_switch" arrives: every stored custom message is read as
     * OpenPourBean, and those with cmd 415 are deleted from local storage, with failures shown as
     * a toast holding the SDK code and description.
     */
    private void initRecyclerView() {
        //删除开始
        List<V2TIMMessage> uiMessages = getRealMessages();
        for (V2TIMMessage v2TIMMessage : uiMessages) {
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                String customMsg = new String(v2TIMMessage.getCustomElem().getData());
                Gson gson = new Gson();
                OpenPourBean bean = gson.fromJson(customMsg, OpenPourBean.class);

                // Custom messages with any other cmd are left in place.
                if (bean.getCmd() == 415) {
                    V2TIMCallback callback = new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String desc) {
                            showToast("删除消息:" + code + "=" + desc);
                        }
                    };
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(
                            v2TIMMessage, callback);
                }
            }
        }
        //删除结束
        getAdapter().notifyDataSetChanged();
        refreshMessages();
    }

    private void initInput() {
        // Example: on the first call (count 0) with pouroutService 1, consultationSwitch 1 and
        // pouroutSwitch 0, one OpenPourBean row is appended; with both switches at 1 nothing is
        // added.
        if (openPourCount == 0 || openPourCount == 10) {
            if (serviceSetUp != null && serviceSetUp.getPouroutService() == 1 && (serviceSetUp.getConsultationSwitch() == 0 || serviceSetUp.getPouroutSwitch() == 0)) {
                adapter.addItem(new OpenPourBean());
                dispatchVisibility(true);
            }
        }
        // Incremented on every call, even when no row was added, so the eleventh call is the
        // second and last chance under the 0/10 rule.
        openPourCount++;
    }

    @Override
    public void setMessages(List<UIMessage> messages) {
        super.setMessages(messages);
        // an empty history comes as null (ChatDefaultPresenter.loadLatestMessages): nothing to count
        if (messages == null) return;
        // Each loaded message that is not a ChatRoomMessage uses up one free talk; for example,
        // three such messages lower the count by 3. The null check covers an input view that does
        // not exist yet.
        for (UIMessage uiMessage : messages) {
            if (!(uiMessage instanceof ChatRoomMessage)) {
                if (chatInputView != null) {
                    chatInputView.decrementFreeTalkCount();
                }
            }
        }

    }

    @Override
    public void initFunctionPanel() {
        // Six items with ids 0 to 5 in panel order; the panel reports taps back to this fragment,
        // which is passed as its listener.
        List<ValueHolder> panelItems = new ArrayList<>();
        panelItems.add(new ValueHolder(0, R.drawable.vector_chat_function_camera, "拍照"));
        panelItems.add(new ValueHolder(1, R.drawable.vector_chat_function_album, "相册"));
        panelItems.add(new ValueHolder(2, R.drawable.vector_chat_function_fast_message, "快捷回复"));
        panelItems.add(new ValueHolder(3, R.drawable.icon_collection_server, "收款"));
        panelItems.add(new ValueHolder(4, R.drawable.vector_chat_function_vip_buy, "VIP优惠"));
        panelItems.add(new ValueHolder(5, R.drawable.vector_chat_function_meditation, "冥想放松"));

        chatInputView.setFunctionItems(panelItems, this);
    }

    @Override
    public void onFunctionFive() {
        // Sends the meditation message directly to the conversation's IM user; nothing is fetched
        // first.
        ImMessageSender.sendMeditationMessage(getConversation2().getUserID());
    }

    @Override
    public void onFunctionFour() {
        // The coupon for this customer is fetched first; only when it arrives is the coupon
        // message sent and the loading dialog closed.
        showLoadingDialog("");
        presenter.loadCouponInfo(String.valueOf(customerId), bean -> {
            ImMessageSender.sendCouponMessage(getConversation2().getUserID(), bean);
            hideLoadingDialog();
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The video header button opens a chooser dialog whose phone and video options each start
        // a call through the presenter.
        if (id == R.id.btn_video) {
            FaceToUserChatDialog dialog = new FaceToUserChatDialog(getContext());
            dialog.setMentorCallClickListener(new FaceToUserChatDialog.MentorCallClickListener() {
                @Override
                public void onPhoneClick() {
                    // Same guard as the video option: an open call room blocks a new call.
                    if (AgoraManager.getRoomConfig() != null) {
                        showToast("您正在通话，请结束后再拨打");
                    } else {

                        showLoadingDialog("");
                        presenter.loadVoiceChannel(customerId, new Callback2<Integer>() {
                            @Override
                            public void call(Integer channelId) {
                                //申请录音权限
                                String[] permissions = new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO
                                };

                                PermissionManager manager = PermissionManager.of(getActivity());

                                // buffer(2) gathers both permission results into one list, and the
                                // map routes the call if the microphone permission is granted.
                                manager.requestEach(permissions).buffer(2).map(new Function<List<Permission>, Boolean>() {
                                    @Override
                                    public Boolean apply(List<Permission> results) {

                                        // The first granted result whose name equals RECORD_AUDIO
                                        // routes the call and yields true; a granted storage
                                        // permission alone yields false, and the call is not
                                        // placed.
                                        for (Permission permission : results) {
                                            if (permission.granted) {
                                                if (permission.name.equals(permissions[1])) {
                                                    // false marks a voice call here; the video option
                                                    // passes true.
                                                    CallRouter.routeCall(getActivity(), channelId, String.valueOf(customerId), getConversation2().getUserID(), false, 0);
                                                    return true;
                                                }
                                            }
                                        }
                                        return false;
                                    }
                                }).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        // The mapped result is only logged; a refusal shows
                                        // nothing to the user.
                                        LogUtils.infoTag("permissionResult----", aBoolean);
                                    }
                                });
                            }
                        });

                    }

                }

                @Override
                public void onVideoClick() {
                    if (AgoraManager.getRoomConfig() != null) {
                        showToast("您正在通话，请结束后再拨打");
                    } else {
                        showLoadingDialog("");
                        presenter.loadVoiceChannel(customerId, new Callback2<Integer>() {
                            @Override
                            public void call(Integer channelId) {
                                // The video option routes the call with true and requests no
                                // permissions.
                                CallRouter.routeCall(getActivity(), channelId, String.valueOf(customerId), getConversation2().getUserID(), true, 0);
                            }
                        });
                    }
                }
            });
            dialog.show();
        } else if (id == R.id.btn_money) {
            // -1 is the value onViewCreated stores when the customer id could not be resolved, so
            // payment is blocked until it is known.
            if (customerId == -1) {
                showToast("获取用户ID失败，请联系客服同步信息");
            } else {
                // Opens service selection with the signed-in mentor's id, the customer id and the
                // conversation's IM user id.
                SelectServerActivity.start(getActivity(), String.valueOf(App.currentUser.getUserId()), String.valueOf(customerId), getConversation2().getUserID());
            }
        } else if (id == R.id.btn_record) {
            // requireNonNull throws if the fragment is detached from its activity.
            HistoryConsultRecordActivity.start(Objects.requireNonNull(getActivity()), customerId);
        }

    }

    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "refresh_face_user":

                // Both refresh tags expect a Long body and reload the talk count only when it
                // matches this customer.
                if (Long.toString((Long) event.body).equals(Long.toString(customerId))) {
                    presenter.loadTalkCount(customerId);
                }
                break;
            case "refresh_chat_page_message_status":
                if (Long.toString((Long) event.body).equals(Long.toString(customerId))) {
                    presenter.loadTalkCount(customerId);
                }
                break;
            case "modify_index_switch":
                // Shows the type-1 bottom dialog and then purges the cmd 415 prompt messages.
                CommonBottomPopDialog dialog = new CommonBottomPopDialog(getContext(), 1);
                dialog.show();
                initRecyclerView();
                break;
            case "share_coupon_message":
                // The coupon and meditation tags carry ready-made message objects that are
                // appended to the list locally, followed by dispatchVisibility(true).
                BuyVIPMessage message = (BuyVIPMessage) event.body;
                adapter.addItem(message);
                dispatchVisibility(true);
                break;
            case "share_meditation_message":
                MeditationMessage meditationMessage = (MeditationMessage) event.body;
                adapter.addItem(meditationMessage);
                dispatchVisibility(true);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated without attaching, then inserted at index 0 so the header sits above the chat
        // content.
        View headView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.tab_mentor_chat_to_user, rootLayout, false);

        headView.findViewById(R.id.btn_money).setOnClickListener(this);
        headView.findViewById(R.id.btn_video).setOnClickListener(this);
        headView.findViewById(R.id.btn_record).setOnClickListener(this);

        rootLayout.addView(headView, 0);
        // 0 and -1 both mean the customer id is unknown; it is then read from the IM profile's
        // self signature.
        if (customerId == 0 || customerId == -1) {
            //获取用户的ID
            List<String> userIDList = new ArrayList<>(2);
            userIDList.add(getConversation2().getUserID());
            V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

                    // An empty lookup or an SDK error stores -1, and no talk count is requested in
                    // those cases.
                    if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                        customerId = -1;
                        return;
                    }
                    String selfSignature = v2TIMUserFullInfos.get(0).getSelfSignature();
                    // When parseUserKey returns null the fallback pair gives customerId -1, and
                    // the talk count is still requested with that value.
                    Pair<String, Integer> identity = ImUtils.parseUserKey(selfSignature);
                    if (identity == null) {
                        identity = new Pair<>("-1", 1);
                    }
                    customerId = Long.parseLong(identity.first);

                    presenter.loadTalkCount(customerId);
                }

                @Override
                public void onError(int i, String s) {
                    customerId = -1;
                }
            });
        } else {
            presenter.loadTalkCount(customerId);
        }

        // Its result is stored by showServiceSetUp and read later by initInput and onOpenPour.
        presenter.loadServiceSetUp();

        //加载当前会话用户信息
        String userID = Objects.requireNonNull(getArguments()).getString("im_account");

        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {

                    V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                    if (userFullInfo.getCustomInfo() != null) {
                        Map<String, byte[]> customHash = userFullInfo.getCustomInfo();

                        // The "isMember" bytes are decoded with the default charset; exactly "1"
                        // enables VIP on chatHelper and any other value disables it, then rows are
                        // redrawn. A missing key or an SDK error leaves the VIP state untouched.
                        if (customHash.get("isMember") != null) {
                            byte[] value = customHash.get("isMember");
                            String isMember = new String(value);

                            chatHelper.setVipEnabled(isMember.equals("1"));

                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onOpenPour() {
        // The dialog receives whatever service setup is held at this moment, which is null if it
        // has not loaded yet.
        ChatPageOpenPourDialog dialog = new ChatPageOpenPourDialog(getContext(),serviceSetUp);
        dialog.setChatPageOpenPourOnClickListener(new ChatPageOpenPourDialog.ChatPageOpenPourOnClickListener() {
            @Override
            public void onOpenClick() {
                // The dialog closes whatever the outcome; only a successful save posts
                // "modify_index_switch", pushes openPourCount past both thresholds and shows the
                // bottom dialog.
                presenter.saveSwitchStatus(new Callback2<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        dialog.dismiss();
                        if (success) {
                            AppEventBus.postTag("modify_index_switch");
                            openPourCount = 11;
                            new CommonBottomPopDialog(getContext(), 1).show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void setFreeTalkCount(int talkCount) {
        // The presenter's count goes to the input view unchanged.
        chatInputView.setUserFreeTalkCount(talkCount);
    }

    @Override
    public void registerMessageTypes(@NonNull FasterAdapter.Builder<Object> builder) {
        // OpenPourBean rows report taps to this fragment's onOpenPour; CodeHolder tip rows use
        // MentorReplyTipAdapter.
        OpenPourStrategy pourStrategy = new OpenPourStrategy();
        pourStrategy.setOpenPourOnClickListener(this);

        builder.bind(CodeHolder.class, new MentorReplyTipAdapter())
                .bind(OpenPourBean.class, pourStrategy);
    }

    @Override
    public void onSend(String message) {
        // The base class sends first; initInput then counts this send toward the prompt
        // thresholds.
        super.onSend(message);
        initInput();
    }

    @Override
    public void showServiceSetUp(ServiceSetUpBean serviceSetUp) {
        this.serviceSetUp = serviceSetUp;
    }

    @Override
    public void updateMessage(UIMessage message) {
        super.updateMessage(message);
        //消息刷新都要做判断
        if (!(message instanceof ChatRoomMessage)) {
            // Example: a free count of 3 lowered to 0 by three non-room messages in setMessages
            // makes the next non-room update restore the count and append one CodeHolder(1) tip
            // row.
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
        // Only messages whose sender equals conversationId count toward the prompt; nothing counts
        // while conversationId is null.
        if (conversationId != null && msg.getSender().equals(conversationId)) {
            initInput();
        }
    }

    @Override
    public V2TIMConversation createConversation(@NonNull Bundle data) {
        return null;
    }
}
