package app.chat.call;

import app.chat.contract.CustomerChatContract;
import app.im.conversation.BaseConversation;
import app.im.conversation.CustomerConversation;
import app.im.conversation.GroupConversation;
import app.im.conversation.OrderConversation;
import app.im.conversation.PlatformCustomServiceConversation;
import app.im.conversation.SystemConversation;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.call.state.ImUtils;
import app.call.state.UnreadCountStore;
import app.util.EmptyUtils;
import app.util.ImMessageSender;
import app.util.LogUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Presenter
 */
public class ConversationPresenter extends CustomerChatContract.Presenter {

    public Disposable disposable;

    @Override
    public void loadCustomerService() {
        RetrofitClient.getApiCompat().getCustomService( App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> data, String msg) {
                        // Only the first customer-service entry is shown. A null or empty list
                        // leaves the view unchanged.
                        if (data != null && !data.isEmpty()) {
                            view.showCustomer(data.get(0));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void loadNotifyInfo() {
        // The notify request is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();

        RetrofitClient.getApiCompat().notifyInfo(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<NotifyInfoBean>(view) {
                    @Override
                    public void onSuccess(NotifyInfoBean data, String msg) {
                        // The view may already be detached when the response arrives.
                        if (view == null) {
                            return;
                        }
                        // The fixed order and system rows show these unread counts.
                        UnreadCountStore.setOrderUnreadCount(data.getOrderMsgCount());
                        UnreadCountStore.setPlatformUnreadCount(data.getSystemMsgCount());
                        view.showNotifyInfo(data);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    @Override
    public void checkLogin() {
        App.loginImIfNeeded()
                .compose(bindLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean yes) {
                        // Conversations are loaded only after IM login succeeds. Otherwise the
                        // login prompt is shown.
                        if (yes) {
                            loadConversations();
                        } else {
                            view.setLoading(false);
                            LoginActivity.showLoginRequired(view.getContext());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.setLoading(false);
                        view.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadConversations() {
        // Cancels any load still in flight so an older result cannot overwrite a newer one. The
        // handle being cancelled is the one stored by bindDisposable in the previous load.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (view != null) view.setLoading(true);

        // Asks for at most 100 conversations, starting at sequence 0, so any beyond the first page
        // are not listed.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // 遍历得到的会话列表
                List<V2TIMConversation> conversations = v2TIMConversationResult.getConversationList();
                List<V2TIMConversation> needIndexConversations = new ArrayList<>();
                // Group conversations are kept only when the group ID has at least 9 characters.
                // C2C conversations are kept only when a user is logged in and the peer is not
                // that user. With App.currentUser null, every C2C conversation is dropped.
                for (V2TIMConversation c2cConv : conversations) {
                    if (c2cConv.getGroupID() != null) {
                        if (c2cConv.getGroupID().length() >= 9) {
                            needIndexConversations.add(c2cConv);
                        }
                    } else if (c2cConv.getUserID() != null) {
                        // 排除与当前登录用户自己的会话
                        if (App.currentUser != null
                                && !c2cConv.getUserID().equals(App.currentUser.getImAccount())) {
                            needIndexConversations.add(c2cConv);
                        }
                    }
                }
                // The order, system and platform customer-service entries are always present, even
                // when the IM list is empty. toSortedList without a comparator relies on
                // BaseConversation's natural ordering.
                Observable.merge(Observable.just(new OrderConversation(), new SystemConversation(),
                                new PlatformCustomServiceConversation()),
                        buildConversationItems(needIndexConversations))
                        .compose(new SchedulerTransformer<>())
                        .compose(bindLifecycle())
                        .toSortedList()
                        .subscribe(new SingleObserver<List<BaseConversation>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {
                                // Kept so the next loadConversations call can cancel this
                                // subscription.
                                bindDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(@NonNull List<BaseConversation> list) {
                                // The view may already be detached when sorting finishes.
                                if (view == null) return;
                                view.setLoading(false);
                                view.showConversations(list);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                                view.setLoading(false);
                                view.showErrorToast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onError(int i, String s) {
                view.showToast(ImMessageSender.getImErrorMessage(i, s));
            }
        });


    }

    private Disposable bindDisposable(Disposable disposable) {
        return this.disposable = disposable;
    }


    private Observable<BaseConversation> buildConversationItems(List<V2TIMConversation> conversations) {
        LogUtils.errorTag("获取C2C会话--->", new Gson().toJson(conversations));
        return Observable.fromIterable(conversations)
                .filter(c2cConv -> c2cConv.getUserID() != null || c2cConv.getGroupID() != null)
                .flatMap(c2cConv -> Observable.create(new ObservableOnSubscribe<BaseConversation>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaseConversation> emitter) {
                        // Each conversation becomes its own inner Observable. A C2C lookup emits
                        // one item, and a group lookup emits zero or more. flatMap runs these
                        // lookups concurrently, so items arrive in any order until toSortedList
                        // orders them.
                        if (c2cConv.getType() == V2TIMConversation.V2TIM_C2C) {
                            List<String> users = new ArrayList<>();
                            users.add(c2cConv.getUserID());
                            V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                                    // The lookup can return after the list was disposed. Emitting
                                    // then is skipped.
                                    if (emitter.isDisposed()) return;
                                    if (infoList.isEmpty()) {
                                        emitter.onComplete();
                                        return;
                                    }
                                    // Exactly one user ID was requested, so the first entry is
                                    // taken as that user.
                                    V2TIMUserFullInfo info = infoList.get(0);
                                    BaseConversation<V2TIMConversation, V2TIMMessage> model = new CustomerConversation(c2cConv);
                                    model.setSortKey(info.getNickName());
                                    model.setRemark(info.getFaceUrl());
                                    model.setDraft(c2cConv.getUserID());
                                    model.setMentionCount(c2cConv.getType());
                                    // Pinned is set only when the isMember custom field exists. It
                                    // is true only when its bytes read as exactly "1". When the
                                    // field is absent, pinned keeps its default.
                                    if (info.getCustomInfo() != null && info.getCustomInfo().get("isMember") != null) {
                                        boolean result = (new String(info.getCustomInfo().get("isMember"))).equals("1");
                                        model.setPinned(result);
                                    }
                                    // When a user key parses, its number replaces the conversation
                                    // type stored in mentionCount above.
                                    Pair<String, Integer> userInfo = ImUtils.parseUserKey(info.getSelfSignature());
                                    if (userInfo != null) {
                                        model.setPreviewText(userInfo.first);
                                        model.setMentionCount(userInfo.second);
                                    }

                                    emitter.onNext(model);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (emitter.isDisposed()) return;
                                    // A failed user lookup only drops this conversation.
                                    // Completing without an item lets the rest of the list still
                                    // load.
                                    emitter.onComplete();
                                }
                            });
                        } else if (c2cConv.getType() == V2TIMConversation.V2TIM_GROUP) {
                            List<String> groups = new ArrayList<>();
                            groups.add(c2cConv.getGroupID());
                            V2TIMManager.getGroupManager().getGroupsInfo(groups,
                                    new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMGroupInfoResult> infoList) {
                                            // Same guard as the C2C branch, for a late group
                                            // lookup.
                                            if (emitter.isDisposed()) return;
                                            // An empty result emits nothing for this group but
                                            // still completes below.
                                            if (!EmptyUtils.isEmptyCollection(infoList)) {
                                                for (V2TIMGroupInfoResult info : infoList) {
                                                    V2TIMGroupInfo group = info.getGroupInfo();
                                                    LogUtils.errorTag("输出群消息 过滤", group.getGroupID() + "---" + group.getGroupType() + "---" + info.getResultCode());
                                                    // Skips groups whose type is null, AVChatRoom or
                                                    // Private, and any result whose code is 10010.
                                                    if (group.getGroupType() != null &&
                                                            (!group.getGroupType().equals("AVChatRoom") &&
                                                                    !group.getGroupType().equals("Private")) &&
                                                            (info.getResultCode() != 10010)) {
                                                        BaseConversation<V2TIMConversation, V2TIMMessage> model = new GroupConversation(c2cConv);
                                                        // Without a group avatar URL, the local group icon
                                                        // is used through the state flag. Otherwise the URL
                                                        // goes into remark.
                                                        if (EmptyUtils.isEmptyCharSequence(group.getFaceUrl())) {
                                                            model.setStateFlag(R.drawable.icon_chat_group_conversation);
                                                        } else {
                                                            model.setRemark(group.getFaceUrl());
                                                        }
                                                        model.setSortKey(group.getGroupName());
                                                        model.setDraft(group.getGroupID());
                                                        emitter.onNext(model);
                                                    }
                                                }
                                            }
                                            // Completes after the loop, whether zero or several
                                            // groups passed the filter.
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            if (emitter.isDisposed()) return;
                                            // A failed group lookup errors the whole merged
                                            // stream, so no conversations are shown and the error
                                            // toast appears instead.
                                            emitter.onError(new ApiException(i, s));
                                        }
                                    });
                        }
                    }
                }));
    }
}
