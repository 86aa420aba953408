/*
 * Hosts a one-to-one or group chat screen built on the V2TIM IM SDK. It logs in to IM if needed,
 * resolves the conversation from the fragment arguments, then creates a presenter that loads
 * messages and feeds them back through setMessages, showHistory, addMessage and updateMessage.
 * Incoming, revoked and read-receipt events arrive through an advanced message listener that edits
 * the shared FasterAdapter list directly. Text, photo, album and voice input turn into SDK
 * messages handed to the presenter, and long-pressing a bubble opens a popup for copy, delete and
 * revoke. Subclasses add item types, function-panel actions and an onLoaded hook.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.Manifest;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.SelectServerActivity;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerAtMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.RevokeMessageBean;
import com.quanevan.qingshuomentor.module.chat.dialog.FastMessageDialog;
import com.quanevan.qingshuomentor.module.chat.message.AssessmentMessage;
import com.quanevan.qingshuomentor.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuomentor.module.chat.message.CustomAtMessage;
import com.quanevan.qingshuomentor.module.chat.message.CustomHelperMessage;
import com.quanevan.qingshuomentor.module.chat.message.DynamicCommentMessage;
import com.quanevan.qingshuomentor.module.chat.message.FollowStatusMessage;
import com.quanevan.qingshuomentor.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuomentor.module.chat.message.ImageMessage;
import com.quanevan.qingshuomentor.module.chat.message.MeditationMessage;
import com.quanevan.qingshuomentor.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuomentor.module.chat.message.ModifyPriceMessage;
import com.quanevan.qingshuomentor.module.chat.message.NoResponseTextMessage;
import com.quanevan.qingshuomentor.module.chat.message.NotSupportTipMessage;
import com.quanevan.qingshuomentor.module.chat.message.OpenPourMessage;
import com.quanevan.qingshuomentor.module.chat.message.OrderMessage;
import com.quanevan.qingshuomentor.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuomentor.module.chat.message.RevokedMessage;
import com.quanevan.qingshuomentor.module.chat.message.SoundMessage;
import com.quanevan.qingshuomentor.module.chat.message.TMessage;
import com.quanevan.qingshuomentor.module.chat.message.TextMessage;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.quanevan.qingshuomentor.module.chat.view.ChatInputContainer;
import com.quanevan.qingshuomentor.module.chat.view.ChatRootLinearLayout;
import com.quanevan.qingshuomentor.module.chat.view.ChatSoundRecordView;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.PanelFunctionLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuomentor.view.WarningContainer;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.core.callback.BaseMvpFragment;
import app.core.callback.BasePresenter;
import app.data.bean.UserAccount;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.call.state.ConversationTracker;
import app.call.state.ImUtils;
import app.call.state.MessageFactory;
import app.chat.adapter.ChatMessageAdapter;
import app.chat.adapter.GroupSystemTipAdapter;
import app.chat.adapter.RecalledMessageAdapter;
import app.chat.adapter.TransferTipDelegate;
import app.chat.contract.MessageListContract;
import app.chat.data.TextHolder;
import app.chat.data.ValueHolder;
import app.chat.customeruser.PermissionDialogListener;
import app.chat.dialog.MessagePopupWindow;
import app.chat.call.ChatDefaultPresenter;
import app.rx.SchedulerTransformer;
import app.util.AudioPlayer;
import app.util.ClipboardUtils;
import app.util.CollectionUtils;
import app.util.ProfileNavigator;
import app.util.ValidateUtils;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.media.picker.FileListCallback;
import app.permission.PermissionManager;
import app.recycler.adapter.BindingItem;
import app.recycler.adapter.FasterAdapter;
import app.ui.toast.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Base chat screen that is both the presenter's view and the listener for every input, recording,
 * playback, bubble and popup callback. It also owns the adapter list that all of those paths read
 * and change. The conversation and presenter2 stay null until the asynchronous IM login and
 * conversation lookup finish, so callbacks that send messages check presenter2 first.
 */
@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
public abstract class BaseChatFragment<P extends BasePresenter>
        extends BaseMvpFragment<P>
        implements
        MessageListContract.View2,
        SwipeRefreshLayout.OnRefreshListener,
        ChatInputContainer.InputListener,
        PanelFunctionLayout.ItemClickListener,
        ChatSoundRecordView.RecordCallback,
        ChatMessageAdapter.AvatarListener,
        ChatMessageAdapter.ResendListener,
        AudioPlayer.PlayListener,
        ChatMessageAdapter.MessageLongClickListener,
        MessagePopupWindow.MessageActionListener
{

    public static final int PAGE_LIMIT = 5;

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    // Shared marker object passed as the payload of notifyItemChanged in updateMessage and
    // markMessageFailed. RecyclerView then hands it to the bound delegate as a partial-update
    // payload rather than asking for a plain full rebind.
    public static final Object CHANGE_PAYLOAD = new Object();

    // Views injected by ButterKnife from fragment_base_chat. initRecyclerView and initInput use
    // them straight away in onViewCreated, so the layout must contain every id.
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.swipe_layout)
    public BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.root_layout)
    public ChatRootLinearLayout rootLayout;
    @BindView(R.id.chat_input_view)
    public ChatInputContainer chatInputView;
    @BindView(R.id.sound_record_view)
    public ChatSoundRecordView soundRecordView;

    @BindView(R.id.ll_warning)
    public WarningContainer llWarning;
    // Banner shown by checkAtMessages when a group message mentions the current user. Tapping it
    // runs onAtClick.
    @BindView(R.id.tv_at_msg)
    public TUILinearLayout tvAtMsg;

    // Set in onViewCreated to "group_" or "c2c_" followed by the im_account argument, chosen by
    // the GROUP flag. For example, im_account "u42" without GROUP gives "c2c_u42". This is the id
    // passed to the conversation manager lookup.
    public String conversationId = null;
    //单聊对方名字
    public String title = null;
    //顾客id
    public long customerId = -1;

    // The mention found most recently by checkAtMessages. onAtClick uses it to flag the message
    // and to scroll to it.
    public String atMessageId = "";
    public UIMessage atMessage = null;

    // True between onResume and onPause, and cleared in onDestroy. onNewMessage marks incoming
    // messages read only while it is true, so messages that arrive while the screen is paused stay
    // unread.
    public boolean visible2 = true;

    // Null until a conversation lookup succeeds in onViewCreated, transferConversation or
    // reloadConversation. setMessages, restoreDraft and case 3 of onItemClick read it.
    public V2TIMConversation conversation;

    // Created by createPresenter only after the conversation is known. Every send and resend path
    // returns early while it is null.
    public MessageListContract.Presenter presenter2;

    // The adapter holds every row type. chatHelper is the one delegate shared by most message
    // classes, and scrollToSoundMessage also uses it to simulate a tap.
    public FasterAdapter<Object> adapter;
    public ChatMessageAdapter chatHelper;

    // Assigned in a runnable posted from onViewCreated, so it is still null for a short while
    // after the view is created. Cases 0 and 1 of onItemClick call it.
    public CameraPermissionSelector mediaPicker;

    // Registered with the SDK message manager in onViewCreated and removed in onDestroyView, so
    // only a live view receives SDK callbacks.
    private V2TIMAdvancedMsgListener messageListener;

    // Returns whatever hideInputPanel returns. Calling it also hides the input panel.
    public boolean isParentNotVisible() {
        return chatInputView.hideInputPanel();
    }

    // Builds the presenter around the current conversation field, so callers assign conversation
    // first. The final argument is passed as false.
    @NonNull
    public MessageListContract.Presenter createPresenter() {
        return new ChatDefaultPresenter(this, conversation, false);
    }

    // Receives the latest page from the presenter. It stops the refresh spinner and replaces the
    // list, scrolls to the bottom, marks the conversation read and looks for mentions.
    @Override
    public void setMessages(@Nullable List<UIMessage> messages) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // A null or empty result leaves the current items in place instead of clearing them. The
        // list is copied before it is handed to the adapter.
        if (messages != null && !messages.isEmpty()) {
            adapter.setItems(new ArrayList<>(messages), null);
        }

        // Jumps without animation to the last row, which shows the newest message once the page is
        // loaded.
        if (adapter.getItems() != null && adapter.getItemCount() > 0) {
            recyclerview.scrollToPosition(adapter.getItemCount() - 1);
        }

        // Marking read goes through the C2C or the group API depending on the conversation type.
        // This call dereferences conversation, so it must not be null by the time the presenter
        // delivers messages.
        if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), null);
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.getGroupID(), null);
        }

        // Mentions are checked only for group conversations that returned at least one message.
        if (messages != null && !messages.isEmpty() && conversation.getType() != V2TIMConversation.V2TIM_C2C) {
            checkAtMessages(messages);
        }
    }

    //@人逻辑，仅群聊使用
    public void checkAtMessages(List<UIMessage> messages) {
        // Scans the messages for custom elements whose JSON has cmd 501. It parses them as
        // CustomerAtMessageBean and shows the mention banner when the comma-separated mentorId
        // list contains the current user's IM account.
        List<String> list;
        if (messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                UIMessage message = messages.get(i);
                // Only custom-element messages with non-null data are decoded. Any other element
                // type is skipped.
                if (message.getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    if (message.getRealMessage().getCustomElem().getData() != null) {
                        String data = new String(message.getRealMessage().getCustomElem().getData());
                        // The payload is parsed again for each condition and once more as a bean.
                        // A payload without a cmd key is skipped.
                        if (JSON.parseObject(data) != null
                                && JSON.parseObject(data).get("cmd") != null
                                && JSON.parseObject(data).getInteger("cmd") == 501) {
                            CustomerAtMessageBean customerAtMessageBean = JSON.parseObject(data, CustomerAtMessageBean.class);
                            // For example, mentorId "a1,b2" becomes ["a1", "b2"], and each entry
                            // is compared exactly with the current user's IM account.
                            list = Arrays.asList(customerAtMessageBean.getMentorId().split(","));
                            String localCustomData = message.getRealMessage().getLocalCustomData();
                            for (String userId : list) {
                                if (userId.equals(App.currentUser.getImAccount())) {
                                    // A mention counts only while the message's local custom data
                                    // equals the empty string. onAtClick sets it to "1". The break
                                    // leaves only the inner loop, so when several messages qualify
                                    // the last one in list order ends up in atMessageId.
                                    if (localCustomData.equals("")) {
                                        tvAtMsg.setVisibility(View.VISIBLE);
                                        atMessageId = message.getMsgId();
                                        atMessage = message;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Used for incoming messages. The adapter is built with auto-notify off, so it calls
    // notifyDataSetChanged itself and then animates to the bottom.
    public void appendMessages(List<UIMessage> messages) {
        adapter.addItems(new ArrayList<>(messages), null);
        adapter.notifyDataSetChanged();
        dispatchVisibility(true);
    }

    public FasterAdapter<Object> getAdapter() {
        return adapter;
    }

    public V2TIMConversation getConversation2() {
        return conversation;
    }

    // Walks from data index 0 and returns the first TMessage that has a real SDK message, or null
    // if there is none. showHistory inserts older pages at index 0, so this is the earliest loaded
    // message, not the newest.
    @Override
    public V2TIMMessage getLastMessage() {
        int size = adapter.getDataCount();
        for (int i = 0; i < size; i++) {
            if (adapter.getItem(i) instanceof TMessage) {
                if (((TMessage) adapter.getItem(i)).getRealMessage() != null)
                    return ((TMessage) adapter.getItem(i)).getRealMessage();
            }
        }
        return null;
    }

    public String getInputText2() {
        return chatInputView.getInputText();
    }

    // Type values 0 and 1 map to the camera and album cases of onItemClick. Subclasses can
    // override this method to offer the other cases.
    public void initFunctionPanel() {
        ArrayList<ValueHolder> functionItems = new ArrayList<>();
        functionItems.add(new ValueHolder(0, R.drawable.vector_chat_function_camera, "拍照"));
        functionItems.add(new ValueHolder(1, R.drawable.vector_chat_function_album, "相册"));
        chatInputView.setFunctionItems(functionItems, this);
    }

    // Empties the list, shows the spinner, and asks the presenter for the newest page, which comes
    // back through setMessages. presenter2 must already exist.
    public void refreshMessages() {
        getAdapter().clear();
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
        presenter2.loadLatestMessages();
    }

    // Subclasses build a conversation from the fragment arguments.
    public abstract V2TIMConversation createConversation(@NonNull Bundle arguments);

    /**
     * 注册特殊对象类型
     *
     * @param builder FasterAdapter.Builder
     */
    public void registerMessageTypes(@NonNull FasterAdapter.Builder<Object> builder) {
    }

    // Appends one presenter-created message and scrolls smoothly to it. The adapter's own addItem
    // handles the insert.
    @Override
    public void addMessage(UIMessage message) {
        adapter.addItem(message);
        dispatchVisibility(true);

    }

    // Despite its name this only scrolls to the last row, smoothly when animScroll is true and
    // instantly otherwise. It does nothing when the list is empty or the view is gone.
    public void dispatchVisibility(boolean animScroll) {
        if (adapter.getItemCount() > 0 && recyclerview != null) {
            if (animScroll)
                recyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
            else
                recyclerview.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // Pull-to-refresh asks for older messages. They come back through showHistory, which stops the
    // spinner.
    @Override
    public void onRefresh() {
        if (presenter2 != null)
            presenter2.loadMoreMessages();
    }

    // Older messages go in front of the existing rows at data index 0, so scroll position and
    // newer rows stay where they are.
    @Override
    public void showHistory(@Nullable List<UIMessage> messages) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (messages != null && !messages.isEmpty()) {
            adapter.insertItems(0, new ArrayList<>(messages), null);
        }
    }

    /**
     * 填充快捷方式内容到输入框
     */
    public void insertFastMessage(String message) {
        chatInputView.setTextFastMessage(message);
    }

    // Hides the banner and marks the mentioned message with local custom data "1" so
    // checkAtMessages skips it later. It then scrolls to that message if it is still in the list.
    // indexOfMessage returns a data index, so the header count is added to get the RecyclerView
    // position.
    @OnClick(R.id.tv_at_msg)
    public void onAtClick() {
        tvAtMsg.setVisibility(View.GONE);
        if (atMessage != null) {
            atMessage.getRealMessage().setLocalCustomData("1");
        }
        for (int i = 0; i < getRealMessages().size(); i++) {
            if (getRealMessages().get(i).getMsgID().equals(atMessageId)) {
                recyclerview.scrollToPosition(indexOfMessage(atMessageId) + adapter.getHeaderCount());
                break;
            }
        }
    }

    // Releases the adapter after the view has already been torn down in onDestroyView.
    @Override
    public void onDestroy() {
        visible2 = false;
        if (adapter != null)
            adapter.release();
        super.onDestroy();
    }

    // Undoes the registrations made in onViewCreated: the conversation tracker, the audio
    // listener, the presenter view and the SDK message listener.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConversationTracker.getInstance().clearConversation();
        AudioPlayer.getInstance().removeListener(this);
        if (presenter2 != null)
            presenter2.detachView();
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        }
    }

    // Event-bus messages that add order, chat-room or price-change rows to the list, or that put
    // text back into the input box after a revoke. Unknown tags are ignored.
    @Override
    public void onEventReceived(Event<?> evt) {
        switch (evt.tag) {
            case "update_order_message_chat":
                OrderMessage orderMessage = (OrderMessage) evt.body;
                adapter.addItem(orderMessage);
                dispatchVisibility(true);
                break;
            case "update_chat_room_chat":
                ChatRoomMessage chatRoomMessage = (ChatRoomMessage) evt.body;
                adapter.addItem(chatRoomMessage);
                dispatchVisibility(true);
                break;
            case "revoked_message_edit":
                if (chatInputView != null) {
                    chatInputView.setEtContent((String) evt.body);
                }
                break;
            case "modify_price_message":
                ModifyPriceMessage message = (ModifyPriceMessage) evt.body;
                adapter.addItem(message);
                dispatchVisibility(true);
                break;
            default:
                break;
        }
    }

    // Clearing visible2 stops onNewMessage from marking messages read while the screen is paused.
    @Override
    public void onPause() {
        visible2 = false;
        super.onPause();
    }

    @Override
    public void onPlayError(String audioPath) {

    }

    // When one voice message finishes, playback moves on to the next qualifying voice message.
    @Override
    public void onPlayFinish(String audioPath) {
        scrollToSoundMessage(audioPath);
    }

    @Override
    public void onStartPlay(String audioPath) {

    }

    @Override
    public void onStopPlay(String audioPath) {

    }

    // Setting visible2 lets onNewMessage mark new messages read again.
    @Override
    public void onResume() {
        visible2 = true;
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_chat;
    }

    // Reads the arguments, builds the list and input, starts the IM login and conversation lookup,
    // and registers the message listener. It also shows the contact warning and its countdown and
    // applies the draft.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AudioPlayer.getInstance().addListener(this);

        // Reads the argument keys GROUP, im_account, title and id. Without arguments,
        // conversationId stays null, customerId stays -1, and the getArguments call at the end of
        // this method would throw.
        if (getArguments() != null) {
            if (getArguments().getBoolean("GROUP", false)) {
                conversationId = "group_" + getArguments().getString("im_account");
            } else {
                conversationId = "c2c_" + getArguments().getString("im_account");
            }
            title = getArguments().getString("title");
            customerId = getArguments().getLong("id", -1);
        }

        initRecyclerView();
        initInput();

        // Posted to the view's message queue, so the picker is created on a later main-thread pass
        // rather than during view creation.
        view.post(() -> mediaPicker = CameraPermissionSelector.create(Objects.requireNonNull(getActivity())));

        // The spinner keeps running until the presenter delivers the first page to setMessages.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
        // Bound to the fragment lifecycle so a late login result is dropped once the fragment goes
        // away.
        App.loginImIfNeeded()
                .compose(bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean succeed) {
                        Log.e("ChatFragment", succeed ? "Has Login" : "Not Login");
                        TLogService.logi("BaseChatFragment", "checkTIMLogin", succeed.toString());
                        if (succeed) {
                            // Looks up the conversation by the "c2c_" or "group_" id. Lookup
                            // errors are ignored, which leaves the spinner running.
                            V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    // Waits 1000 ms before wiring the presenter. It returns if the
                                    // view has been destroyed by then, so no presenter is created
                                    // for a dead screen.
                                    new Handler().postDelayed(() -> {
                                        if (getView() == null)
                                            return;
                                        conversation = v2TIMConversation;
                                        ConversationTracker.getInstance().setConversation(conversation);
                                        presenter2 = createPresenter();
                                        presenter2.loadLatestMessages();
                                        onLoaded();

                                        // Applied here as well because the call at the end of
                                        // onViewCreated may run while conversation is still null,
                                        // when it has no draft to read.
                                        restoreDraft();
                                    }, 1000);
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            // When IM login does not succeed, the user is sent to the login prompt
                            // and the hosting activity is closed.
                            LoginActivity.showLoginRequired(getActivity());
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed login stream shows the error message and closes the activity.
                        showErrorToast(e.getMessage());
                        Objects.requireNonNull(getActivity()).finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //消息监听器
        messageListener = new V2TIMAdvancedMsgListener() {
            // New messages go through onNewMessage, which filters them and converts them
            // asynchronously. The extra notifyDataSetChanged only redraws the current rows.
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);

                onNewMessage(msg);
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                for (V2TIMMessageReceipt receipt : receiptList) {
                    if (receipt.getUserID().equals(getArguments().getString("im_account"))) {
                        getAdapter().notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                for (int i = 0; i < getRealMessages().size(); i++) {
                    V2TIMMessage message = getRealMessages().get(i);
                    if (message.getMsgID().equals(msgID)) {
                        int index = indexOfMessage(msgID);
                        getAdapter().getItems().remove(index);
                        getAdapter().notifyItemRemoved(index + getAdapter().getHeaderCount());
                        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            onMessageRevoked(message.getSender(), true, message.getTextElem().getText());
                        } else {
                            onMessageRevoked(message.getSender(), false, "");
                        }
                        break;
                    }
                }
            }
        };
        // The listener stays registered until onDestroyView removes it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);

        // Sets the warning banner's text. startWarningCountdown hides the banner about five
        // seconds later.
        llWarning.setData("如交换联系方式，一经发现，立即关闭咨询服务");

        startWarningCountdown();

        //获取草稿信息
        restoreDraft();

        // Group chats hide the fast-message entry in the input bar.
        chatInputView.setFastMessageHidden(getArguments().getBoolean("GROUP", false));
    }

    //获取草稿信息
    private void restoreDraft() {
        if (getConversation2() != null &&
                getConversation2().getDraftText() != null) {
            String draft = conversation.getDraftText();
            if (!draft.contains("isMentorAnchor")) {
                chatInputView.setText(draft);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void startWarningCountdown() {
        Observable.intervalRange(0, 5 + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .compose(bindUntilEvent(3))
                .subscribe(tick -> {
                    if (tick == 5) {
                        llWarning.setVisibility(View.GONE);
                    }
                });
    }

    // Opens the fast-message dialog. The chosen text goes into the input box and the dialog
    // closes.
    @Override
    public void onFastMessageClick() {
        FastMessageDialog fastMessageDialog = new FastMessageDialog(getContext());
        fastMessageDialog.setFastMessageOnClickListener(new FastMessageDialog.FastMessageOnClickListener() {

            @Override
            public void onMessageClick(@NonNull FastMessageBean message) {
                insertFastMessage(message.getMsg());
                fastMessageDialog.dismiss();
            }

        });
        fastMessageDialog.show();
    }

    /**
     * 获取所有真实消息列表
     *
     * @return List<V2TIMMessage>
     */
    @Override
    public List<V2TIMMessage> getRealMessages() {
        List<V2TIMMessage> messages = new ArrayList<>();
        int size = adapter.getDataCount();
        for (int i = 0; i < size; i++) {
            if (adapter.getItem(i) instanceof TMessage) {
                if (((TMessage) adapter.getItem(i)).getRealMessage() != null)
                    messages.add(((TMessage) adapter.getItem(i)).getRealMessage());
            }
        }
        return messages;
    }

    // Returns the data index of the row whose SDK message has msgId, or -1 if none does. Callers
    // add getHeaderCount() before they notify RecyclerView.
    private int indexOfMessage(String msgId) {
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TMessage && ((TMessage) item).getRealMessage() != null
                    && msgId.equals(((TMessage) item).getRealMessage().getMsgID())) {
                return i;
            }
        }
        return -1;
    }

    // Redraws the first UIMessage row with the same msgId using CHANGE_PAYLOAD. The list itself is
    // unchanged, and nothing happens if the id is not found.
    @Override
    public void updateMessage(UIMessage message) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItem(i) instanceof UIMessage) {
                if (((UIMessage) adapter.getItem(i)).getMsgId().equals(message.getMsgId())) {
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), CHANGE_PAYLOAD);
                    break;
                }
            }
        }
    }

    // Trims the text and sends it as an SDK text message. The text is dropped if the presenter
    // does not exist yet.
    @Override
    public void onSend(String text) {
        if (presenter2 == null)
            return;
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text.trim());
        presenter2.sendMessage(message);
    }

    // When the input gets focus, the list jumps without animation to the newest message.
    @Override
    public void onInputFocused() {
        dispatchVisibility(false);
    }

    public void onFunctionFour() {
    }

    public void onFunctionFive() {
    }

    // The type field of the function-panel item picks the action: 0 camera, 1 album, 2 fast
    // message, 3 server selection, 4 and 5 subclass hooks. Other types do nothing.
    @Override
    public void onItemClick(int position, ValueHolder item) {
        switch (item.type) {
            case 0:
                mediaPicker.takePhoto(1, false, new FileCallback() {
                    @Override
                    public void onFileSelected(@NonNull File file) {
                        if (presenter2 == null)
                            return;
                        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(file.getAbsolutePath());
                        presenter2.sendMessage(message);
                    }
                });
                break;
            case 1:
                // Each selected file is sent as its own image message, in the order the picker
                // returns them.
                mediaPicker.pickImages(2, 9, new FileListCallback() {
                    @Override
                    public void onFilesSelected(@NonNull List<File> files) {
                        if (presenter2 == null)
                            return;
                        for (File file : files) {
                            V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(file.getAbsolutePath());
                            presenter2.sendMessage(message);
                        }
                    }

                });
                break;
            case 2:
                // Same flow as onFastMessageClick.
                FastMessageDialog fastMessageDialog = new FastMessageDialog(getContext());
                fastMessageDialog.setFastMessageOnClickListener(new FastMessageDialog.FastMessageOnClickListener() {
                    @Override
                    public void onMessageClick(@NonNull FastMessageBean message) {
                        chatInputView.setTextFastMessage(message.getMsg());
                        fastMessageDialog.dismiss();
                    }
                });
                fastMessageDialog.show();
                break;
            case 3:
                // A customerId of -1 means the "id" argument was missing, so a toast is shown
                // instead of opening the selection screen.
                if (customerId == -1) {
                    showToast("获取用户ID失败，请联系客服同步信息");
                    break;
                }
                // Passes the current user id, the customer id and the conversation's peer user id
                // as strings. getConversation2() must not be null here.
                SelectServerActivity.start(getActivity(), String.valueOf(App.currentUser.getUserId()), String.valueOf(customerId), getConversation2().getUserID());
                break;
            case 4:
                onFunctionFour();
                break;
            case 5:
                onFunctionFive();
                break;

        }
    }

    // Retrying a failed message is left to the presenter, and nothing happens before one exists.
    @Override
    public void onResend(UIMessage message) {
        if (presenter2 != null)
            presenter2.resendMessage(message);
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onSoundTouch(TextView v, MotionEvent event) {
        if (soundRecordView == null)
            return true;
        if (Build.VERSION.SDK_INT >= 23 && Objects.requireNonNull(getActivity())
                .checkSelfPermission("android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PermissionManager
                        .of(getActivity()).
                        requestAll(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (!aBoolean) {
                                    PermissionRequireDialog dialog = new PermissionRequireDialog(getContext(), "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setListener(new PermissionDialogListener(BaseChatFragment.this));
                                    dialog.show();
                                }
                            }
                        });
            }
            return true;
        }
        soundRecordView.onTouch(v, event);
        return true;
    }

    // Sends the recorded file with the length reported by the recorder as its duration.
    @Override
    public void onRecordComplete(File file, int length) {
        if (presenter2 == null)
            return;

        V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(file.getAbsolutePath(), length);
        presenter2.sendMessage(message);
    }

    // Only numeric user codes open a profile, and any parse failure is ignored. Parsing and
    // converting back to a string normalises the value, for example "007" becomes "7".
    @Override
    public void onAvatarClick(String userCode, int position) {
        long id;
        try {
            id = Long.parseLong(userCode);
        } catch (Exception e) {
            return;
        }

        ProfileNavigator.openProfile(getActivity(), String.valueOf(id), position);
    }

    @Override
    public void onNameLongClick(String account) {
    }

    // Places the action popup near the pressed bubble. For example, with the bubble's top at
    // screen y 900, it goes to 570 for own text, 680 for own non-text, 680 for others' text and
    // 790 for others' non-text. x is the bubble width minus 20 for others' bubbles, or screen
    // width minus bubble width minus 120 for own bubbles (1080 and 400 give 560).
    @Override
    public void onBubbleLongClick(int position, UIMessage message, View view) {
        boolean isText = message instanceof TextMessage;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        MessagePopupWindow popupWindow = new MessagePopupWindow(getContext(), message, position, isText);
        int x = 0, y = 0;
        if (view instanceof ElseBubbleLayout) {
            x = view.getWidth() - 20;
        } else if (view instanceof SelfBubbleLayout) {
            x = getScreenWidth(Objects.requireNonNull(getContext())) - view.getWidth() - 120;
        }
        if (message.getRealMessage().getSender().equals(App.currentUser.getImAccount())) {
            if (isText) {
                y = location[1] - 330;
            } else {
                y = location[1] - 110;
                y = y - 110;
            }
        } else {
            if (!isText) {
                y = location[1] - 110;
            } else {
                y = location[1];
                y = y - 220;
            }
        }
        // Gravity 0 makes x and y plain screen offsets. The listener is attached right after
        // showing, before any action can be tapped.
        popupWindow.showAtLocation(view, 0, x, y);
        popupWindow.setListener(this);
    }

    // Reads the width of the default display in pixels through WindowManager.
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    // Only text messages are copied, and the toast is shown before the clipboard is written.
    @Override
    public void onCopy(UIMessage message, int position) {
        if (message instanceof TextMessage) {
            ToastHelper.getInstance().show("已复制到粘贴板");
            ClipboardUtils.copy(Objects.requireNonNull(getContext()), ((TextMessage) message).getContent());
        }
    }

    // The row is removed only after the SDK confirms the local delete. It uses the position the
    // popup passed in, and failures show the error code and description.
    @Override
    public void onDelete(UIMessage message, int position) {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message.getRealMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getAdapter().getItems().remove(position);
                getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(int i, String s) {
                showToast("删除消息:" + i + "=" + s);
            }
        });
    }

    // After the SDK accepts the revoke, the row is found by msgId and removed. Exceptions are
    // caught and printed, so a failed list edit does not crash the callback.
    @Override
    public void onRevoke(UIMessage message, int position) {
        V2TIMManager.getMessageManager().revokeMessage(message.getRealMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                try {
                    for (int i = 0; i < getRealMessages().size(); i++) {
                        if (getRealMessages().get(i).getMsgID().equals(message.getMsgId())) {
                            int index = indexOfMessage(message.getMsgId());
                            getAdapter().getItems().remove(index);
                            getAdapter().notifyItemRemoved(index + getAdapter().getHeaderCount());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Error code 6223 gets its own toast. Any other code shows the code and the SDK
                // description.
                if (i == 6223) {
                    showToast("消息发送已超过2分钟");
                } else {
                    showToast("撤销失败:" + i + "=" + s);
                }
            }
        });
    }

    // Scrolls first, then appends a revoke tip with the sender, a text flag and the original text.
    // The adapter decides how the new row is shown.
    public void onMessageRevoked(String sender, boolean isText, String message) {
        dispatchVisibility(false);
        RevokeMessageBean revokeMessageBean = new RevokeMessageBean(sender, isText, message);
        adapter.addItem(revokeMessageBean);
    }

    /**
     * 收到新消息
     *
     * @param message 新消息
     */
    public void onNewMessage(V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && ValidateUtils.hasPhoneOrEmail(message.getTextElem().getText()))
            return;
        List<V2TIMMessage> tempList = new ArrayList<>();
        tempList.add(message);
        if (CollectionUtils.removeIf(tempList, new CollectionUtils.Predicate<V2TIMMessage>() {
            @Override
            public boolean test(V2TIMMessage message) {
                return ImUtils.isSameConversation(message,
                        conversation);
            }
        })) {
            // Marks read only while the screen is visible and only when the message's group or
            // user id equals the im_account argument, using the group or C2C API that matches the
            // GROUP flag.
            if (getArguments() != null && visible2) {
                if (getArguments().getBoolean("GROUP", false)) {
                    String im_account = getArguments().getString("im_account");
                    if (message.getGroupID() != null && message.getGroupID().equals(im_account)) {
                        V2TIMManager.getMessageManager().markGroupMessageAsRead(im_account, null);
                    }
                } else {
                    String im_account = getArguments().getString("im_account");
                    if (message.getUserID() != null && message.getUserID().equals(im_account)) {
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(im_account, null);
                    }
                }
            }
            List<V2TIMMessage> msgList = new ArrayList<>();
            msgList.add(message);
            // Conversion runs through MessageFactory and SchedulerTransformer and is bound to the
            // lifecycle. A non-empty result is appended and scrolled into view, and an error shows
            // a server-error toast.
            MessageFactory.convertToUIMessages(msgList)
                    .compose(new SchedulerTransformer<>())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<List<UIMessage>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull List<UIMessage> uiMessages) {
                            if (!uiMessages.isEmpty()) {
                                appendMessages(uiMessages);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            showErrorToast("聊天服务器异常");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 刷新消息条目
     *
     * @param message 需要刷新的消息
     */
    @Override
    public void markMessageFailed(UIMessage message) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItem(i) instanceof UIMessage) {
                if (((UIMessage) adapter.getItem(i)).getMsgId().equals(message.getMsgId())) {
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), CHANGE_PAYLOAD);
                    break;
                }
            }
        }
    }

    // Switches to the C2C conversation named by the passed arguments. It reuses the presenter when
    // one exists and does not reload messages. When im_accountName is given, a transfer tip row is
    // added and "update_custom" is posted with that name.
    public void transferConversation(Bundle arguments) {
        App.loginImIfNeeded()
                .compose(bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean succeed) {
                        if (succeed) {
                            String conversationId = "c2c_" + arguments.getString("im_account");

                            V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    conversation = v2TIMConversation;
                                    ConversationTracker.getInstance().setConversation(conversation);
                                    if (presenter2 == null) {
                                        presenter2 = createPresenter();
                                    } else {
                                        presenter2.setConversation(conversation);
                                    }
                                    String accountName = arguments.getString("im_accountName");
                                    if (accountName != null) {
                                        getAdapter().addItem(new CustomerServiceTransferEntry(accountName));
                                        getAdapter().notifyDataSetChanged();
                                        dispatchVisibility(false);
                                        AppEventBus.postTagWithBody("update_custom", accountName);
                                    }
                                    restoreDraft();
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            LoginActivity.showLoginRequired(getActivity());
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showErrorToast(e.getMessage());
                        Objects.requireNonNull(getActivity()).finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Clears the mute state, the input panel and the list, then logs in if needed. It looks up the
    // C2C conversation for the fragment's im_account argument, then points the presenter at it and
    // loads the newest page, ending with onLoaded.
    public void reloadConversation(Bundle arguments) {
        chatInputView.setMuted(false);
        chatInputView.hideInputPanel();
        adapter.clear();
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
        App.loginImIfNeeded()
                .compose(bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean succeed) {
                        Log.e("ChatFragment", succeed ? "Has Login" : "Not Login");
                        if (succeed) {
                            String conversationId = "c2c_" + getArguments().getString("im_account");

                            V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    conversation = v2TIMConversation;
                                    ConversationTracker.getInstance().setConversation(conversation);
                                    if (presenter2 == null) {
                                        presenter2 = createPresenter();
                                    } else {
                                        presenter2.setConversation(conversation);
                                    }
                                    presenter2.loadLatestMessages();
                                    onLoaded();
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });


                        } else {
                            LoginActivity.showLoginRequired(getActivity());
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorToast(e.getMessage());
                        Objects.requireNonNull(getActivity()).finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Hook called after the presenter is created and the first page is requested. It is empty in
    // the base class.
    public void onLoaded() {
        //重写即可
    }

    // Sets the recorder limit to 60 and wires pull-to-refresh and a linear layout. It then builds
    // the adapter that maps each row class to its delegate.
    private void initRecyclerView() {
        soundRecordView.setMaxLength(60);
        swipeLayout.setOnRefreshListener(this);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // 处理聊天界面点击事件
        recyclerview.setOnTouchListener(new View.OnTouchListener() {

            // A scroll or single tap on the list hides the input panel. A scroll that happens
            // right after an at-user touch only clears that flag, once, and keeps the panel open.
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (chatInputView.isChatAtUserTouch()) {
                        chatInputView.setChatAtUserTouchFlag(false);
                        return false;
                    }
                    chatInputView.hideInputPanel();
                    return false;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    chatInputView.hideInputPanel();
                    return false;
                }
            });

            // Returning false leaves the touch to RecyclerView, so scrolling and item clicks still
            // work after the detector has seen it.
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });

        //base下的message item
        chatHelper = new ChatMessageAdapter();
        // TextHolder is bound first, then the subclass types, then the built-in ones. Auto-notify
        // is off, so every list change in this class notifies the adapter itself.
        FasterAdapter.Builder<Object> builder = new FasterAdapter.Builder<>();
        builder.bind(TextHolder.class, new RecalledMessageAdapter());
        registerMessageTypes(builder);
        adapter = builder.bind(ChatRoomMessage.class, chatHelper)
                .bind(ImageMessage.class, chatHelper)
                .bind(SoundMessage.class, chatHelper)
                .bind(TextMessage.class, chatHelper)
                .bind(MentorGreetingMessage.class, chatHelper)
                .bind(GroupSystemTipMessage.class, new GroupSystemTipAdapter())
                .bind(CustomerServiceTransferEntry.class, new TransferTipDelegate())
                .bind(DynamicCommentMessage.class, chatHelper)
                .bind(NotSupportTipMessage.class, chatHelper)
                .bind(NoResponseTextMessage.class, chatHelper)
                .bind(RevokeMessageBean.class, new RevokedMessage())
                .bind(OrderMessage.class, chatHelper)
                .bind(OrderPaymentStatusMessage.class, chatHelper)
                .bind(FollowStatusMessage.class, chatHelper)
                .bind(ModifyPriceMessage.class, chatHelper)
                .bind(OpenPourMessage.class, chatHelper)
                .bind(BuyVIPMessage.class, chatHelper)
                .bind(CustomHelperMessage.class, chatHelper)
                .bind(MeditationMessage.class, chatHelper)
                .bind(AssessmentMessage.class, chatHelper)
                .bind(CustomAtMessage.class, chatHelper)
                .setAutoNotify(false)
                .build();
        // Avatar, resend and long-click events from chatHelper come back to this fragment.
        chatHelper.setAvatarListener(this);
        chatHelper.setResendListener(this);
        chatHelper.setLongClickListener(this);
        recyclerview.setAdapter(adapter);
    }

    // Gives the input bar the root layout's keyboard observable. It then fills the function panel
    // and routes input and recording callbacks to this fragment.
    private void initInput() {
        chatInputView.setKeyBoardObservable(rootLayout.getKeyBoardObservable());
        initFunctionPanel();
        chatInputView.setOnInputContainerListener(this);
        soundRecordView.setOnRecordListener(this);
    }

    /**
     * 查找下一条语音消息并触发点击
     *
     */
    public void scrollToSoundMessage(String mPlayingPath) {
        UserAccount userAccount = App.currentUser;
        List<BindingItem<Object>> messages = adapter.getItems();
        int currentSoundIndex = -1;
        boolean lastSound = false;
        for (int i = 0; i < messages.size(); i++) {
            if (i == messages.size() - 1) {
                lastSound = true;
            }
            Object item = messages.get(i).getData();
            if (item instanceof SoundMessage && ((SoundMessage) item).getSoundPath().equals(mPlayingPath) && !lastSound) {
                //如果是语音类型的 并且 和正在播放的相同 并且不是最后一条
                SoundMessage msg = (SoundMessage) item;
                for (int j = i + 1; j < messages.size(); j++) {
                    if (messages.get(j).getData() instanceof SoundMessage) {
                        if (!msg.getSenderAccount().equals(String.valueOf(userAccount.getUserId()))) {
                            currentSoundIndex = j;
                            break;
                        }
                    }
                }
                break;
            }
        }
        if (currentSoundIndex != -1) {
            chatHelper.onMessageClick(currentSoundIndex);
        }
    }
}
