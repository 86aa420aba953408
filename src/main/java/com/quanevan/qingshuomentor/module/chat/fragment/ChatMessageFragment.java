package com.quanevan.qingshuomentor.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.http.APICompat;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.chat.activity.ChatSystemNotifyActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FriendGroupActivity;
import com.quanevan.qingshuomentor.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatOrderNotifyActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupChatActivity;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.call.state.ConversationTracker;
import app.call.state.ImCallback;
import app.call.state.MessageFactory;
import app.call.state.UnreadCountStore;
import app.chat.adapter.ConversationDelegate;
import app.chat.call.ConversationPresenter;
import app.chat.contract.CustomerChatContract;
import app.chat.dialog.SelectPopupWindow;
import app.core.callback.BaseMvpFragment;
import app.database.DaoManager;
import app.decoration.RecyclerUtils;
import app.im.conversation.BaseConversation;
import app.im.conversation.CustomConversation;
import app.im.conversation.GroupConversation;
import app.recycler.adapter.BindingItem;
import app.recycler.adapter.FasterAdapter;
import app.util.ActivityNavigator;
import app.util.CallRouter;
import app.util.CollectionUtils;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.ShimmerUtils;
import app.util.ValidateUtils;
import app.network.RetrofitClient;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 会话列表
 */
@SuppressLint("NonConstantResourceId")
public class ChatMessageFragment extends BaseMvpFragment<ConversationPresenter> implements
        CustomerChatContract.View2, OnRefreshListener,
        ConversationDelegate.ConversationClickListener, SelectPopupWindow.SelectActionListener {


    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;

    @BindView(R.id.ll_message_pre)
    public LinearLayout llMessagePre;


    public CustomerBean customer;

    public String serviceAccount = "13800000000";

    public FasterAdapter<BaseConversation> adapter;
    public RecyclerViewSkeletonScreen skeletonScreen;
    public List<BaseConversation> conversations;
    public NotifyInfoBean notifyInfo;
    public ConversationDelegate conversationHelper;

    private V2TIMAdvancedMsgListener messageListener;

    /**
     * 新消息标记
     * 是否需要刷新列表
     */
    public boolean newMessageFlag;
    public boolean conversationLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onFirstVisible() {
        // Marks the list as requested, so later "chat_conversation_request" events may re-check
        // login.
        conversationLoaded = true;

        presenter.checkLogin();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    // Retries once, one second later and on a background thread, when the loaded
                    // list has three entries or fewer.
                    if (conversations != null && conversations.size() <= 3) {
                        conversationLoaded = true;
                        presenter.checkLogin();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        presenter.loadNotifyInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // showConversations fills the list only after this account has arrived.
        presenter.loadCustomerService();

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnableNestedScroll(false);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.setHasFixedSize(true);
        conversationHelper = new ConversationDelegate();
        conversationHelper.setClickListener(this);
        adapter = new FasterAdapter.Builder<BaseConversation>()
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);

        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // The message is handled one second later on a separate thread, not inside the SDK
                // callback.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                            onNewMessage(msg);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        };
        // Removed again in onDestroyView, since the listener refers to this fragment.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);

        skeletonScreen = ShimmerUtils.buildShimmer(recyclerContent, adapter, R.layout.view_skeleton_chat_message);
    }

    @OnClick({R.id.img_open, R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                ActivityNavigator.openCurrentAppSettings();
                break;
            case R.id.img_del:
                //隐藏消息提示
                llMessagePre.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.checkLogin();
    }

    @Override
    public void setLoading(boolean enable) {
        if (!enable) {
            swipeLayout.finishRefresh();
        }
    }

    @Override
    public void showConversations(@Nullable List<BaseConversation> conversations) {
        this.conversations = conversations;

        // Until the customer service account is known, nothing goes into the list and the skeleton
        // stays. showCustomer reloads once it arrives.
        if (customer != null && conversations != null) {
            //客服账号的会话单独交给 conversationHelper，其余进入列表
            List<BaseConversation> temp = new ArrayList<>();
            for (BaseConversation conversation : conversations) {
                // getDraft holds the IM account here. The row matching serviceAccount is kept out
                // of the list and given to conversationHelper.
                if (serviceAccount.equals(conversation.getDraft())) {
                    conversationHelper.setConversation(conversation);
                } else {
                    temp.add(conversation);
                }
            }

            RecyclerUtils.replaceData(temp, conversationHelper, adapter);

            skeletonScreen.hide();
        }

        if (notifyInfo != null) {
            showNotifyInfo(notifyInfo);
        } else {
            presenter.loadNotifyInfo();
        }

        swipeLayout.finishRefresh();
    }

    @Override
    public void showCustomer(CustomerBean customer) {
        this.customer = customer;
        // The account is also stored on the current user and written to the user table.
        this.serviceAccount = customer.getImAccount();
        App.currentUser.setServiceImAccount(customer.getImAccount());
        DaoManager.getInstance().getUserDao().insertOrReplace(App.currentUser);

        // Reloads so the service conversation can be split out of the list.
        onFirstVisible();
    }

    @Override
    public void onTop(BaseConversation conversation, int position) {
        // This is the adapter's own list. It is changed in place and then passed back to
        // replaceData.
        List<BaseConversation> conversations = adapter.getData();
        // The IM service keeps the pin (a pinned row is unpinned); the reload below sorts by it.
        conversation.setTop(!conversation.isTop());
        // Inserting at index 3 keeps the three fixed rows in place. When position is at least 3,
        // the insert pushes the original row down by one, so it is removed at position + 1.
        // Example: the row at 5 is copied to 3, the original moves to 6, and index 6 is removed.
        conversations.add(3, conversations.get(position));
        conversations.remove(position + 1);
        RecyclerUtils.replaceData(conversations, conversationHelper, adapter);
        adapter.notifyDataSetChanged();
        presenter.loadConversations();
    }

    @Override
    public void showNotifyInfo(NotifyInfoBean info) {
        // notifyInfo is stored only once rows exist. A call on an empty list leaves it null, so
        // showConversations asks the presenter again.
        if (adapter == null || adapter.getData().isEmpty())
            return;
        this.notifyInfo = info;
        // Row 0 takes the latest order message and row 1 the latest system message, so at least
        // two rows must exist here. A missing message clears the text.
        adapter.getItem(0).setFaceUrl(info.getLastOrderMsg() == null ? "" : info.getLastOrderMsg().getContent());
        adapter.notifyItemChanged(0);
        adapter.getItem(1).setSummary(info.getLastSystemMsg() == null ? "" : info.getLastSystemMsg().getContent());
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onItemClick(int position, BaseConversation conversation) {
        // The payload turns this into a partial rebind of the row instead of a full one.
        adapter.notifyItemChanged(position, new Object());
        AppEventBus.postTag("refresh_main_msg_indicator");
        switch (conversation.getTitle()) {
            case "C2C":
                conversation.markRead(conversation.getDraft(), "");
                if (conversation.isMuted()) {
                    FaceCustomChatActivity.startChat(getActivity(), conversation.getDraft(), conversation.getSortKey());
                } else if (conversation.getMentionCount() == 1) {
                    TLogService.logi("ChatMessageFragment", "onItemConversationClick", "im account:" + conversation.getDraft());
                    C2CChatActivity.start(getActivity(), conversation.getDraft(), conversation.getSortKey());
                } else {
                    // The preview text carries a numeric user id here. Null or empty gives 0, and
                    // any other non-numeric text makes parseLong throw.
                    long userId = conversation.getPreviewText() == null || conversation.getPreviewText().equals("") ? 0
                            : Long.parseLong(conversation.getPreviewText());
                    // Falls back to the IM account when no display name is set.
                    String name = conversation.getSortKey() == null || conversation.getSortKey().equals("") ? conversation.getDraft() : conversation.getSortKey();
                    FaceUserChatActivity.start(getActivity(), userId, conversation.getDraft(), name);
                }
                break;
            case "Group":
                conversation.markRead("", conversation.getDraft());
                GroupChatActivity.start(getActivity(), conversation.getDraft(), conversation.getSortKey());
                break;
            case "Order":
                // The counter is cleared before the indicator refresh, so the badge shows the
                // reset.
                UnreadCountStore.setOrderUnreadCount(0);
                AppEventBus.postTag("refresh_main_msg_indicator");
                ActivityNavigator.openActivity(getActivity(), ChatOrderNotifyActivity.class, true);
                break;
            case "PlatformCustomService":
                FaceCustomChatActivity.startChat(getActivity(), serviceAccount, "平台客服");
                conversation.markRead(serviceAccount, "");
                break;
            case "PlatformSystem":
                UnreadCountStore.setPlatformUnreadCount(0);
                AppEventBus.postTag("refresh_main_msg_indicator");
                ActivityNavigator.openActivity(getActivity(), ChatSystemNotifyActivity.class, true);
                break;
            case "MineCustom":
                ActivityNavigator.openActivity(getActivity(), FriendGroupActivity.class, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemButtonClick(int position, BaseConversation conversation, View buttonView) {
        // The fixed rows (order notices, system notices, platform customer service) get no action
        // menu.
        if (conversation.getSortKey().equals("订单通知") ||
                conversation.getSortKey().equals("系统通知") ||
                conversation.getSortKey().equals("平台客服")
        ) {
            return;
        }
        int[] location = new int[2];
        buttonView.getLocationOnScreen(location);

        SelectPopupWindow popupWindow = new SelectPopupWindow(getContext(), conversation, position);
        // Centres the popup horizontally on the screen, with its top at the button's on-screen y.
        // requireNonNull throws if the fragment is detached.
        popupWindow.showAtLocation(buttonView,
                Gravity.NO_GRAVITY, ScreenUtils.getScreenWidth() / 2 - (popupWindow.getMenuWidth() / 2),
                location[1]);
        popupWindow.setListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除会话消息监听
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onDelete(BaseConversation conversation, int position) {
        // The underlying conversation is deleted before the row is removed, while position still
        // points at it.
        adapter.getItem(position).delete(true);
        adapter.removeItem(position);

        //更新未读消息计数器
        AppEventBus.postTag("refresh_main_msg_indicator");
    }

    /**
     * 接收到新的消息时
     */
    public void onNewMessage(V2TIMMessage msg) {
        // Cleared on every message. Only an error from dispatchGroupTip sets it again.
        newMessageFlag = false;
        String conversationID = "";
        // Element type 1 is a text element. Text containing a phone number or email is dropped,
        // and no reload follows.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && ValidateUtils.hasPhoneOrEmail(msg.getTextElem().getText())) {
            return;
        }
        // IM conversation IDs are the peer or group ID prefixed with "c2c_" or "group_".
        if (msg.getUserID() != null && !msg.getUserID().equals("")) {  //单聊
            conversationID = "c2c_" + msg.getUserID();
        } else {//群聊
            conversationID = "group_" + msg.getGroupID();
        }
        V2TIMManager.getConversationManager().getConversation(conversationID, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                MessageFactory.dispatchGroupTip(msg, new ImCallback() {
                    @Override
                    public void onError(String error) {
                        newMessageFlag = true;  //需要刷新会话列表
                    }

                    @Override
                    public void onCancel(String groupId) {//删除群聊会话
                        adapter.removeIf(new CollectionUtils.Predicate<BaseConversation>() {
                            @Override
                            public boolean test(BaseConversation item) {
                                // Group rows are matched by display title against the key built
                                // from type 2 and the group ID. A matched row is deleted as well
                                // as removed from the list.
                                if (item.getDisplayTitle().equals(ConversationTracker.keyFromType(2, groupId))) {
                                    item.delete(true);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onMessage(String groupId, long ts, String content) {
                        // This index is into the adapter's items. getItem takes it as is, while
                        // notifying needs the header count added.
                        int one = CollectionUtils.indexOf(adapter.getItems(), new CollectionUtils.Predicate<BindingItem<BaseConversation>>() {
                            @Override
                            public boolean test(BindingItem<BaseConversation> item) {
                                return item.getData() instanceof GroupConversation && item.getData().getDraft().equals(groupId);
                            }
                        });
                        if (one != -1) {
                            //refresh summary of group tip
                            ((GroupConversation) adapter.getItem(one)).setTopTime(ts);
                            adapter.getItem(one).setSummary(content);
                            adapter.notifyItemChanged(one + adapter.getHeaderCount(), new Object());
                        }
                    }
                });
                // The reload runs after every successful lookup, whatever the group tip dispatch
                // did.
                presenter.loadConversations();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void checkCallInvitations(List<BaseConversation> list) {
        List<BaseConversation> conversations;
        // Only the first five conversations are checked. subList is a view on the given list, not
        // a copy.
        if (list.size() > 5) {
            conversations = list.subList(0, 5);
        } else {
            conversations = list;
        }
        for (final BaseConversation conversation : conversations) {
            final V2TIMMessage message = (V2TIMMessage) conversation.getLastMessage();
            if (message != null) {
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // Custom data is decoded with the platform default charset.
                    String value = new String(message.getCustomElem().getData());
                    if (EmptyUtils.isEmptyCharSequence(value))
                        continue;
                    try {
                        if (value.equals(""))
                            continue;
                        if (new JsonParser().parse(value) instanceof JsonObject) {
                            // A missing or non-numeric "cmd" throws. The catch below then moves on
                            // to the next conversation.
                            final int cmd = ((JsonObject) new JsonParser().parse(value)).get("cmd").getAsInt();
                            if ((cmd == 370 || cmd == 100)) {
                                final AgoraChatRoom agoraChatRoom = new Gson().fromJson(value, AgoraChatRoom.class);
                                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                        .connectTimeout(10, TimeUnit.SECONDS)
                                        .build();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl(System.getProperty(RetrofitClient.SERVER_PROPERTY, RetrofitClient.DEFAULT_SERVER))
                                        .client(okHttpClient)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                                APICompat request = retrofit.create(APICompat.class);
                                Call<ResponseCompat<AgoraBean>> call = request.checkChannelExist(agoraChatRoom.getChannelId(), App.deviceTokenJson, App.headToken);
                                call.enqueue(new Callback<ResponseCompat<AgoraBean>>() {

                                    @Override
                                    public void onFailure(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Throwable t) {
                                        LogUtils.errorTag("异常输出" + t, "-->消息输出" + t);
                                    }

                                    @Override
                                    public void onResponse(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Response<ResponseCompat<AgoraBean>> response) {
                                        // The call opens only when the response carries data.
                                        // Failures are only logged.
                                        if (response.body() != null && response.body().getData() != null) {
                                            ScreenUtils.wakeScreen(true);
                                            // cmd 370 maps to 1 and cmd 100 maps to 0.
                                            CallRouter.openCallMore(cmd == 370 ? 1 : 0, String.valueOf(agoraChatRoom.getUserId()),
                                                    message.getUserID(),
                                                    agoraChatRoom.getChannelId(),
                                                    response.body().getData().getToken(), agoraChatRoom.getPouroutId(), agoraChatRoom.getChannelId());
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onEventReceived(Event<?> t) {
        switch (t.tag) {
            case "login_in":
            case "register": {
                //重新加载数据
                if (getView() != null) {
                    onFirstVisible();
                }
                break;
            }
            case "refresh_remark_list": {
                onFirstVisible();
                break;
            }
            case "login_push":
            case "login_expire":
            case "login_out": {
                //清空会话列表
                if (adapter != null)
                    adapter.clear();
                break;
            }
            case "chat_conversation_request": {//请求会话列表
                // Ignored until onFirstVisible has run at least once.
                if (conversationLoaded) {
                    presenter.checkLogin();
                }
                break;
            }
            case "chat_conversation_read": { //刷新会话列表
                presenter.loadConversations();
                break;
            }
            case "refresh_chat_tip_by_push": {
                for (int i = 0, size = adapter.getItems().size(); i < size; i++) {
                    if (adapter.getItems().get(i).getData() instanceof CustomConversation) {
                        // Only custom conversation rows are redrawn. The header count converts the
                        // item index into an adapter position.
                        adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
