/*
 * Presents one chat conversation's message list. It loads the newest page and older pages of
 * history from the IM SDK, drops revoked, deleted and certain custom command messages, converts
 * the rest to UIMessage through MessageFactory's observable and hands them to the view sorted.
 * Sending adds the message to the view before the SDK call, then updates it or marks it failed
 * from the callback; resending reuses the message already in the view. The view field is shared
 * state: detachView sets it to null, and the SDK success and send callbacks check it before using
 * the view. conversationMissing is set by a conversation list lookup that sendMessage triggers,
 * and it decides which event detachView posts.
 */
package app.chat.call;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.NonNull;

import app.analytics.AppEventBus;
import app.model.ConversationReadEvent;
import app.chat.contract.MessageListContract;
import app.call.state.ConversationTracker;
import app.call.state.ImUtils;
import app.call.state.MessageFactory;
import app.ha.log.TLogAdapter;
import app.rx.LifecycleTransformer;
import app.rx.SchedulerTransformer;
import app.util.CollectionUtils;
import app.util.ImMessageSender;
import app.util.LogUtils;
import app.util.ValidateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Implements the contract's presenter for a conversation passed to the constructor. The type and
 * the user or group ID of that conversation choose which SDK history and send calls every method
 * makes.
 */
public class ChatDefaultPresenter extends MessageListContract.Presenter {
    /**
     * Serves twice: it is the number of messages requested per history fetch, and it is the size
     * of the window of displayed messages that loadMoreMessages checks for duplicates.
     */
    public static final int PAGE_SIZE = 20;
    public static final String TAG = "ChatDefaultImpl";
    // set once the conversation is found missing from the conversation list
    public boolean conversationMissing = false;

    /**
     * When true, each UIMessage that this presenter hands to the view gets setShowElseName(true),
     * whether it comes from the latest page, older history, a send or a resend.
     */
    public boolean showElseName;

    /**
     * Stores only the flag; the view and conversation go to the contract's base presenter, which
     * this class reads as the fields view and conversation.
     */
    public ChatDefaultPresenter(@NonNull MessageListContract.View2 view, @NonNull V2TIMConversation conversation, boolean showElseName) {
        super(view, conversation);
        this.showElseName = showElseName;
    }

    /**
     * Runs asynchronously, so the flag may change after the send that triggered it. Once the flag
     * is true no further lookup is made, so it stays true for the life of this presenter.
     */
    private void checkConversationExists() {
        if (conversationMissing) {
            return;
        }
        // Asks only for the first 100 conversations starting at offset 0. A conversation that
        // exists but lies beyond that first page is also treated as missing.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();
                if (list.isEmpty()) {
                    conversationMissing = true;
                } else {
                    // Matches by the key that ConversationTracker derives from each conversation,
                    // not by object identity. SDK conversation objects from different calls can
                    // then still compare equal.
                    int index = CollectionUtils.indexOf(list, new CollectionUtils.Predicate<V2TIMConversation>() {
                        @Override
                        public boolean test(V2TIMConversation conv2) {
                            return ConversationTracker.keyOf(conversation).equals(
                                    ConversationTracker.keyOf(conv2)
                            );
                        }
                    });
                    if (index == -1) {
                        conversationMissing = true;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void loadLatestMessages() {
        if (this.conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(this.conversation.getUserID(), PAGE_SIZE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    TLogAdapter.logDebug("ChatPresenterDefaultImpl", "loadThisPager", "获取单聊数据成功：" + v2TIMMessages.size());
                    // detachView may have cleared the view while this request was in flight;
                    // returning here keeps the callback away from a null view.
                    if (view == null) {
                        return;
                    }
                    List<V2TIMMessage> v2TIMMessages1 = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        // Messages revoked locally or marked deleted are dropped before any other
                        // check.
                        if (v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ||  v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                            continue;
                        }
                        if(v2TIMMessages.get(i).getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM){
                            // A custom message with no element or no data payload cannot carry a
                            // cmd, so it is skipped instead of reaching the parser.
                            if(v2TIMMessages.get(i).getCustomElem() == null || v2TIMMessages.get(i).getCustomElem().getData() == null){
                                continue;
                            }
                            // The payload bytes are decoded with the platform default charset
                            // before being parsed as JSON.
                            String content = new String(v2TIMMessages.get(i).getCustomElem().getData());

                            // custom messages without a cmd, or with one of these cmds, are not shown
                            if(content.equals("") || ((JsonObject) new JsonParser().parse(content)).get("cmd") == null){
                                continue;
                            }
                            // The content is parsed a second time to read cmd, which must be
                            // numeric for getAsInt to succeed.
                            int cmd = ((JsonObject) new JsonParser().parse(content)).get("cmd").getAsInt();
                            // The same eight cmd values appear in all four filter loops of this
                            // class, so changing the set means editing each one.
                            if(cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100){
                                continue;
                            }
                        }
                        v2TIMMessages1.add(v2TIMMessages.get(i));
                    }

                    // Reports null rather than an empty list when everything was filtered out, for
                    // example when all 20 fetched messages were revoked.
                    if (v2TIMMessages1.isEmpty()) {
                        view.setMessages(null);
                        return;
                    }
                    // The filtered SDK messages are converted as a stream, with the scheduler
                    // transformer applied first and the view's lifecycle binding second.
                    MessageFactory.convertToUIMessages(v2TIMMessages1)
                            .compose(new SchedulerTransformer())
                            .compose(view == null ? LifecycleTransformer.never() : view.bindToLifecycle())
                            .subscribe(new Observer<List<UIMessage>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The C2C branch shows the exception's own message, while the
                                    // group branch shows a fixed text.
                                    view.showErrorToast(e.getMessage());
                                    view.setMessages(null);
                                }

                                @Override
                                public void onNext(List<UIMessage> v) {
                                    // Sorting uses UIMessage's natural ordering, so the on-screen
                                    // order comes from UIMessage's compareTo and not from the
                                    // order in which the SDK returned the messages.
                                    Collections.sort(v);
                                    if (showElseName) {
                                        for (UIMessage m : v) {
                                            m.setShowElseName(true);
                                        }
                                    }
                                    view.setMessages(v);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public void onError(int i, final String s) {
                    // A failed fetch of the latest page is only logged; the view is not told,
                    // unlike in loadMoreMessages.
                    LogUtils.errorTag(TAG, "onError", i, s);
                    TLogAdapter.logError("ChatPresenterDefaultImpl", "loadThisPager", s + "---" + i);
                }
            });
        } else {
            // The group path is the same pipeline as the C2C one, keyed by the group ID.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(this.conversation.getGroupID(), PAGE_SIZE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    TLogAdapter.logDebug("ChatPresenterDefaultImpl", "loadThisPager", "获取群聊数据成功：" + v2TIMMessages.size());
                    if (view == null) {
                        return;
                    }
                    List<V2TIMMessage> v2TIMMessages1 = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ||  v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                            continue;
                        }
                        if(v2TIMMessages.get(i).getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM){
                            if(v2TIMMessages.get(i).getCustomElem() == null || v2TIMMessages.get(i).getCustomElem().getData() == null){
                                continue;
                            }
                            String content = new String(v2TIMMessages.get(i).getCustomElem().getData());

                            if(content.equals("") || ((JsonObject) new JsonParser().parse(content)).get("cmd") == null){
                                continue;
                            }
                            int cmd = ((JsonObject) new JsonParser().parse(content)).get("cmd").getAsInt();
                            if(cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100){
                                continue;
                            }
                        }
                        v2TIMMessages1.add(v2TIMMessages.get(i));
                    }

                    if (v2TIMMessages1.isEmpty()) {
                        view.setMessages(null);
                        return;
                    }
                    MessageFactory.convertToUIMessages(v2TIMMessages1)
                            .compose(new SchedulerTransformer())
                            .compose(view == null ? LifecycleTransformer.never() : view.bindToLifecycle())
                            .subscribe(new Observer<List<UIMessage>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Conversion failures in group chats show a fixed error text
                                    // instead of the exception message.
                                    view.showErrorToast("聊天服务器异常");
                                    view.setMessages(null);
                                }

                                @Override
                                public void onNext(List<UIMessage> v) {
                                    Collections.sort(v);
                                    if (showElseName) {
                                        for (UIMessage m : v) {
                                            m.setShowElseName(true);
                                        }
                                    }
                                    view.setMessages(v);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public void onError(int i, final String s) {
                    LogUtils.errorTag(TAG, "onError", i, s);
                    TLogAdapter.logError("ChatPresenterDefaultImpl", "群聊loadThisPager", s + "---" + i);
                }
            });
        }
    }

    @Override
    public void detachView() {
        view = null;

        if (conversationMissing) {
            AppEventBus.postTag("chat_conversation_request");
        } else {
            AppEventBus.postTagWithBody("chat_conversation_read", new ConversationReadEvent(conversation.getConversationID(), ImUtils.conversationTypeName(conversation.getType())));
        }
    }

    @Override
    public void loadMoreMessages() {
        if (this.conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            // getLastMessage is read synchronously when the request is made, so this method
            // expects the view to be attached at call time.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(this.conversation.getUserID(), PAGE_SIZE, view.getLastMessage(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (view == null) {
                        return;
                    }

                    List<V2TIMMessage> v2TIMMessages1 = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ||  v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                            continue;
                        }
                        if(v2TIMMessages.get(i).getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM){
                            if(v2TIMMessages.get(i).getCustomElem() == null || v2TIMMessages.get(i).getCustomElem().getData() == null){
                                continue;
                            }
                            String content = new String(v2TIMMessages.get(i).getCustomElem().getData());

                            if(content.equals("") || ((JsonObject) new JsonParser().parse(content)).get("cmd") == null){
                                continue;
                            }
                            int cmd = ((JsonObject) new JsonParser().parse(content)).get("cmd").getAsInt();
                            if(cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100){
                                continue;
                            }
                        }
                        v2TIMMessages1.add(v2TIMMessages.get(i));
                    }

                    if (v2TIMMessages1.isEmpty()) {
                        view.showHistory(null);
                        return;
                    }
                    // drop messages that are already among the first page shown
                    List<V2TIMMessage> imMessageList = view.getRealMessages();
                    // Only the first PAGE_SIZE displayed messages take part in the comparison. If
                    // the view holds 45 messages, only those at indices 0 to 19 are checked. An
                    // empty list is swapped for a new ArrayList.
                    if (!imMessageList.isEmpty()) {
                        if (imMessageList.size() > PAGE_SIZE) {
                            imMessageList = imMessageList.subList(0, PAGE_SIZE);
                        }
                    } else {
                        imMessageList = new ArrayList<>();
                    }

                    // For each displayed message, at most one fetched message with the same ID is
                    // removed. The break right after remove is what prevents a
                    // ConcurrentModificationException from the inner for-each loop continuing over
                    // the list it just changed.
                    for (V2TIMMessage m1 : imMessageList) {
                        for (V2TIMMessage m2 : v2TIMMessages1) {
                            if (m2.getMsgID().equals(m1.getMsgID())) {
                                v2TIMMessages1.remove(m2);
                                break;
                            }
                        }
                    }

                    // When every fetched message duplicated one already on screen, the view
                    // receives null just as if the page had been empty.
                    if (v2TIMMessages1.isEmpty()) {
                        view.showHistory(null);
                        return;
                    }
                    MessageFactory.convertToUIMessages(v2TIMMessages1)
                            .compose(new SchedulerTransformer())
                            .compose(view == null ? LifecycleTransformer.never() : view.bindToLifecycle())
                            .subscribe(new Observer<List<UIMessage>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.showErrorToast("聊天服务器异常");
                                    view.showHistory(null);
                                }

                                @Override
                                public void onNext(List<UIMessage> v) {
                                    // An empty conversion result is also reported as null,
                                    // matching the earlier empty checks.
                                    if (v.isEmpty()) {
                                        view.showHistory(null);
                                    } else {
                                        Collections.sort(v);
                                        if (showElseName) {
                                            for (UIMessage m : v) {
                                                m.setShowElseName(true);
                                            }
                                        }
                                        view.showHistory(v);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.errorTag(TAG, "onError", i, s);
                    if (view != null) {
                        view.showHistory(null);
                    }
                }
            });
        } else {
            // The group branch mirrors the C2C one, paging by the group ID from the same last
            // message.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(this.conversation.getGroupID(), PAGE_SIZE, view.getLastMessage(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (view == null) {
                        return;
                    }
                    List<V2TIMMessage> v2TIMMessages1 = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ||  v2TIMMessages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                            continue;
                        }
                        if(v2TIMMessages.get(i).getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM){
                            if(v2TIMMessages.get(i).getCustomElem() == null || v2TIMMessages.get(i).getCustomElem().getData() == null){
                                continue;
                            }
                            String content = new String(v2TIMMessages.get(i).getCustomElem().getData());

                            if(content.equals("") || ((JsonObject) new JsonParser().parse(content)).get("cmd") == null){
                                continue;
                            }
                            int cmd = ((JsonObject) new JsonParser().parse(content)).get("cmd").getAsInt();
                            if(cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100){
                                continue;
                            }
                        }
                        v2TIMMessages1.add(v2TIMMessages.get(i));
                    }

                    if (v2TIMMessages1.isEmpty()) {
                        view.showHistory(null);
                        return;
                    }
                    List<V2TIMMessage> imMessageList = view.getRealMessages();
                    if (!imMessageList.isEmpty()) {
                        if (imMessageList.size() > PAGE_SIZE) {
                            imMessageList = imMessageList.subList(0, PAGE_SIZE);
                        }
                    } else {
                        imMessageList = new ArrayList<>();
                    }

                    for (V2TIMMessage m1 : imMessageList) {
                        for (V2TIMMessage m2 : v2TIMMessages1) {
                            if (m2.getMsgID().equals(m1.getMsgID())) {
                                v2TIMMessages1.remove(m2);
                                break;
                            }
                        }
                    }

                    if (v2TIMMessages1.isEmpty()) {
                        view.showHistory(null);
                        return;
                    }
                    MessageFactory.convertToUIMessages(v2TIMMessages1)
                            .compose(new SchedulerTransformer())
                            .compose(view == null ? LifecycleTransformer.never() : view.bindToLifecycle())
                            .subscribe(new Observer<List<UIMessage>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.showErrorToast("聊天服务器异常");
                                    view.showHistory(null);
                                }

                                @Override
                                public void onNext(List<UIMessage> v) {
                                    if (v.isEmpty()) {
                                        view.showHistory(null);
                                    } else {
                                        Collections.sort(v);
                                        if (showElseName) {
                                            for (UIMessage m : v) {
                                                m.setShowElseName(true);
                                            }
                                        }
                                        view.showHistory(v);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.errorTag(TAG, "onError", i, s);
                    if (view != null) {
                        view.showHistory(null);
                    }
                }
            });
        }
    }

    @Override
    public void sendMessage(@NonNull V2TIMMessage iMMessage) {
        checkConversationExists();

        final UIMessage uiMessage = MessageFactory.toUIMessage(iMMessage);
        if (uiMessage == null || view == null) {
            return;
        }

        if (showElseName) {
            uiMessage.setShowElseName(true);
        }

        view.addMessage(uiMessage);

        V2TIMOfflinePushInfo offlineInfo = null;
        // Only text messages get offline push info; every other element type is sent with null
        // push info.
        if (iMMessage.getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_TEXT) { // 发送纯文本消息
            offlineInfo = new V2TIMOfflinePushInfo();
            V2TIMTextElem textElem = iMMessage.getTextElem();              // 获取文本消息Element
            offlineInfo.setAndroidOPPOChannelID("tuikit");

            offlineInfo.setAndroidHuaWeiCategory("IM");

            // Text that ValidateUtils finds to contain a phone number or email is still sent, but
            // with offline push disabled.
            if (ValidateUtils.hasPhoneOrEmail(textElem.getText())) {
                offlineInfo.disablePush(true);
            }
        }
        // For C2C the receiver is the user ID and the group ID is null, and for groups the
        // reverse. The message goes at default priority with the online-only flag set to false.
        V2TIMManager.getMessageManager().sendMessage(iMMessage, conversation.getType() == V2TIMConversation.V2TIM_C2C ? conversation.getUserID() : null, conversation.getType() == V2TIMConversation.V2TIM_C2C ? null : conversation.getGroupID(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, offlineInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (view == null) {
                    return;
                }
                view.updateMessage(uiMessage);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.errorTag(TAG, "onError", code, desc);

                if (view == null) {
                    return;
                }
                // Code 10017 gets its own fixed toast; every other code is turned into text by
                // ImMessageSender.getImErrorMessage.
                if (code == 10017) {
                    view.showToast("您被禁言了");
                } else {
                    view.showToast(ImMessageSender.getImErrorMessage(code, desc));
                }

                // The UIMessage instance added before sending is the one marked failed, so the
                // view can find it among its entries.
                view.markMessageFailed(uiMessage);
            }
        });
    }

    @Override
    public void resendMessage(@NonNull final UIMessage uiMessage) {
        if (showElseName) {
            uiMessage.setShowElseName(true);
        }
        V2TIMManager.getMessageManager().sendMessage(uiMessage.getRealMessage(), conversation.getType() == V2TIMConversation.V2TIM_C2C ? conversation.getUserID() : null, conversation.getType() == V2TIMConversation.V2TIM_C2C ? null : conversation.getGroupID(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (view == null) {
                    return;
                }
                view.updateMessage(uiMessage);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.errorTag(TAG, "onError", code, desc);

                if (view == null) {
                    return;
                }
                // Uses the same error-code handling as sendMessage.
                if (code == 10017) {
                    view.showToast("您被禁言了");
                } else {
                    view.showToast(ImMessageSender.getImErrorMessage(code, desc));
                }

                // Unlike sendMessage, a failed resend calls updateMessage rather than
                // markMessageFailed, so the view re-renders the entry the same way it does after a
                // successful resend.
                view.updateMessage(uiMessage);
            }
        });
    }
}
