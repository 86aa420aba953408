/*
 * Shows a group chat on top of the base chat fragment. On view creation it inserts a notice header
 * above the message list, reads the group id from the arguments and asks the server for group data
 * to fill that notice. Each incoming message goes first to MessageFactory.dispatchGroupTip; if
 * that call does not handle it, group tip elements rename the chat title or mute and unmute the
 * input for the current user. onLoaded checks the member list once so a mute still running is
 * restored. The mute countdown and the unmute path share timerDisposable, and starting a new
 * countdown cancels the old one.
 */
package app.chat.customeruser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.GroupDataBean;
import com.quanevan.qingshuomentor.module.chat.activity.BaseChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupNoticeActivity;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.SpanTextBuilder;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.analytics.AppEventBus;
import app.call.state.ImCallback;
import app.call.state.MessageFactory;
import app.chat.contract.MessageListContract;
import app.chat.call.ChatDefaultPresenter;
import app.recycler.adapter.FasterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 群聊 page
 */
@SuppressLint("CheckResult")
public class GroupChatFragment extends BaseChatFragment {

    /**
     * Argument key whose value onViewCreated reads as the group id.
     */
    public static final String IM_ACCOUNT_KEY = "im_account";

    public LinearLayout noticeContainer;
    public TextView noticeText;
    /**
     * Stays null until loadGroupData succeeds, so clicks on the notice do nothing until then.
     */
    public GroupDataBean groupData;

    /**
     * Subscription of the countdown now running. doOnSubscribe sets it, and an unmute tip or a new
     * countdown disposes it.
     */
    public Disposable timerDisposable;
    public String groupId = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against rootLayout only for layout params, then added at index 0 so the header
        // sits above the other children.
        View headerView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.tab_mentor_chat_to_group, rootLayout, false);
        noticeContainer = headerView.findViewById(R.id.ll_container_notice);
        noticeText = headerView.findViewById(R.id.tv_content);
        noticeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupData != null) {
                    GroupNoticeActivity.start(getActivity(), groupData);
                }
            }
        });
        rootLayout.addView(headerView, 0);
        // Needs non-null arguments; the value read here is also the group id that onLoaded
        // queries.
        groupId = getArguments().getString(IM_ACCOUNT_KEY);
        loadGroupData(groupId);
    }

    @Override
    public V2TIMConversation createConversation(@NonNull Bundle arguments) {
        return null;
    }

    @Override
    public void registerMessageTypes(@NonNull final FasterAdapter.Builder adapterBuilder) {

    }

    @Override
    public void setMessages(List messageList) {
        // An empty list returns before calling super, so the base list is left unchanged.
        if (EmptyUtils.isEmptyCollection(messageList)) {
            return;
        }
        // Each message is flagged to show its sender's name before the base class displays the
        // list.
        for (UIMessage message : (List<UIMessage>) messageList) {
            message.setShowElseName(true);
        }
        super.setMessages(messageList);
    }

    @Override
    public void onNameLongClick(String userId) {
        // Long-pressing a sender name inserts an @mention of that user into the input.
        chatInputView.insertAtMention(userId);
    }

    @Override
    public void onNewMessage(V2TIMMessage message) {
        super.onNewMessage(message);
        // A true result means the tip was handled, and the switch below is skipped. onMessage adds
        // a system tip only for this conversation. onCancel shows a toast and posts "finish_group"
        // only when this conversation is the one left.
        if (MessageFactory.dispatchGroupTip(message, new ImCallback() {
            @Override
            public void onMessage(String groupID, long messageSeq, String summary) {
                if (groupID.equals(conversationId)) {
                    adapter.addItem(new GroupSystemTipMessage(message, summary));
                    dispatchVisibility(true);
                }
            }

            @Override
            public void onCancel(String conversationId) {
                if (GroupChatFragment.this.conversationId.equals(conversationId)) {
                    showToast("您已退出群聊");
                    AppEventBus.postTag("finish_group");
                }
            }

            @Override
            public void onError(String msg) {
            }
        })) {
            return;
        }
        // Only group messages whose element is a group tip go on to the switch.
        if (message.getGroupID() == null) {
            return;
        }
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            return;
        }
        V2TIMGroupTipsElem groupTip = message.getGroupTipsElem();
        if (groupTip == null) {
            return;
        }
        switch (groupTip.getType()) {
            // group info changed: follow a new group name
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE: {
                List<V2TIMGroupChangeInfo> changeInfoList = groupTip.getGroupChangeInfoList();
                // Only the first name-change entry is applied; the inner break stops the loop.
                for (V2TIMGroupChangeInfo chatInfo : changeInfoList) {
                    if (chatInfo.getType() != V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                        continue;
                    }
                    // getActivity is null once detached; the cast requires a BaseChatActivity
                    // host.
                    if (getActivity() != null) {
                        ((BaseChatActivity) getActivity()).setChatTitle(chatInfo.getValue());
                    }
                    break;
                }
                break;
            }
            // member info changed: the current user may have been muted or unmuted
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE: {
                List<V2TIMGroupMemberChangeInfo> changeInfoList = groupTip.getMemberChangeInfoList();
                // This return ends onNewMessage rather than just leaving the switch.
                if (EmptyUtils.isEmptyCollection(changeInfoList)) {
                    return;
                }
                for (V2TIMGroupMemberChangeInfo info : changeInfoList) {
                    // Only the entry for the signed-in user matters, and the first match ends the
                    // loop.
                    if (!info.getUserID().equals(App.currentUser.getImAccount())) {
                        continue;
                    }
                    // The mute time is logged in seconds. For example, 60 runs a countdown of 61
                    // ticks and disables input until the last tick.
                    if (info.getMuteTime() > 0L) {
                        LogUtils.debugTag("GROUP", "群组聊天被禁言", info.getMuteTime() + " 秒");
                        startMuteCountdown(info.getMuteTime());
                        chatInputView.setMuted(true);
                    } else {
                        LogUtils.debugTag("GROUP", "群组聊天解除禁言");
                        // An unmute cancels any running countdown so a later tick cannot act on
                        // stale state.
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        chatInputView.setMuted(false);
                    }
                    break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 进入群组聊天处理禁言事项获取
     */
    @Override
    public void onLoaded() {
        // Requests members from sequence 0 with the filter value 4. Errors are ignored, so no mute
        // is restored on failure.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 4, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    if (v2TIMGroupMemberFullInfo.getUserID().equals(App.currentUser.getImAccount())) {
                        // getMuteUntil is compared with the current time in seconds. For example,
                        // 1060 until against 1000 now gives 60 seconds still muted; zero or less
                        // means no mute.
                        long muteTime = v2TIMGroupMemberFullInfo.getMuteUntil() - System.currentTimeMillis() / 1000;
                        if (muteTime > 0L) {
                            chatInputView.setMuted(true);
                            startMuteCountdown(muteTime);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private void startMuteCountdown(final long muteTime) {
        // Disposing first keeps only one countdown running when mutes arrive back to back.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // interval emits 0 at once and then one value per second. take(1 + muteTime) keeps 0
        // through muteTime, so muteTime 3 emits 0, 1, 2, 3. The lifecycle binding ends the stream
        // with the fragment.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(1L + muteTime)
                .compose(this.<Long>bindToLifecycle())
                .compose(new SchedulerTransformer<Long>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) {
                        // Stores the handle so the unmute path and the next countdown can cancel
                        // this one.
                        timerDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) {
                        // Values below muteTime only log the seconds left. The final value equals
                        // muteTime and turns the input back on.
                        if (aLong < muteTime) {
                            LogUtils.debugTag("GROUP", "群组聊天禁言剩余时间：" + (muteTime - aLong));
                        } else {
                            LogUtils.errorTag("GROUP", "群组聊天解除禁言");
                            chatInputView.setMuted(false);
                        }
                    }
                });
    }

    @Override
    public void reloadConversation(Bundle arguments) {
        // Adds nothing beyond the base reload.
        super.reloadConversation(arguments);
    }

    @NonNull
    @Override
    public MessageListContract.Presenter createPresenter() {
        return new ChatDefaultPresenter(this, conversation, true);
    }

    public void loadGroupData(String groupId) {
        Map<String, Object> params = new HashMap<>();
        // The group id is the only body field; device and head tokens from App go with the
        // request.
        params.put("groupId", groupId);
        RetrofitClient.getApiCompat().getGroupData(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(GroupChatFragment.this.bindToLifecycle())
                .subscribe(new CompatResponseObserver<GroupDataBean>() {
                    @Override
                    public void onSuccess(GroupDataBean entity, String message) {
                        // The notice shows only when the text is non-null and non-empty; otherwise
                        // the container's visibility is left as it was.
                        if (entity.getNotice() != null && !entity.getNotice().equals("")) {
                            noticeContainer.setVisibility(View.VISIBLE);
                            noticeText.setText(SpanTextBuilder.from("群公告：").append("@全体 ").setForegroundColor(R.color.color_v2_ffb444).append(entity.getNotice()).build());
                        }
                        // Stored even without a notice, which makes the header click open the
                        // notice screen.
                        GroupChatFragment.this.groupData = entity;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
