/*
 * Runs a one-to-one chat with a single peer, using chatFragment3 as the chat view of
 * BaseChatActivity. Setup reads the peer's IM account from the "im_account" extra, sets the
 * blacklist banner from a presenter check, and fills the title from friend info, falling back to
 * the user profile on error. The more button re-checks the blacklist and then opens
 * FaceUserChatInfoDialog, whose callbacks come back here to open other screens or to flip the
 * blacklist. Leaving saves the typed text as a draft. When messages exist but none came from the
 * current user, it offers quick replies before closing.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.UserDetailBean;
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean;
import com.quanevan.qingshuomentor.module.chat.dialog.FaceUserChatInfoDialog;
import com.quanevan.qingshuomentor.module.chat.dialog.ReturnMessageDialog;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.module.mine.order.activity.HistoryConsultRecordActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderListActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.SetNickNameActivity;
import com.quanevan.qingshuomentor.ui.activity.ReportActivity;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.core.callback.Callback2;
import app.chat.call.FaceUserChatPresenter;
import app.chat.contract.FaceUserChatContract;
import app.chat.customeruser.UserChatFragment;
import app.util.FriendUtils;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
public class FaceUserChatActivity extends BaseChatActivity<FaceUserChatPresenter> implements FaceUserChatContract.View2,
        FaceUserChatInfoDialog.ChatInfoListener {
    /**
     * Peer IM account taken from the "im_account" extra in onContentViewSet. Both title lookups
     * build their one-item ID list from it, so it must be set before they run.
     */
    public String imAccount2;

    /**
     * Set in onBackPressed as soon as any loaded message came from the current user. Nothing here
     * resets it, so from then on a back press finishes without the quick-reply dialog.
     */
    public boolean hasSentMessage = false;
    /**
     * Source of the current remark handed to SetNickNameActivity in onRemake; while it is null, an
     * empty remark is passed instead.
     */
    public UserDetailBean userDetail;

    /**
     * Created on first use in showInfoDialog and then reused, so its listener is registered only
     * once.
     */
    public FaceUserChatInfoDialog infoDialog;

    /**
     * The single chat fragment instance: createChatFragment returns it, and onBackPressed reads
     * its loaded messages.
     */
    public UserChatFragment chatFragment3 = new UserChatFragment();

    /**
     * Created on the first back press that needs it and reused afterwards; its listener is
     * replaced before every show.
     */
    public ReturnMessageDialog returnMessageDialog;

    /**
     * 加载用户信息设置title
     */
    private void loadUserTitle() {
        // Only the peer's profile is requested, so only the first result matters; an empty result
        // leaves the title unchanged.
        List<String> userID = new ArrayList<>();
        userID.add(imAccount2);
        V2TIMManager.getInstance().getUsersInfo(userID, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (!v2TIMUserFullInfos.isEmpty()) {
                    title.setText(v2TIMUserFullInfos.get(0).getNickName());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failure is only logged, and the title keeps whatever it showed before.
                LogUtils.errorTag("USER_PROFILE", "onError", code, msg);
            }
        });
    }

    /**
     * 加载好友信息设置title
     */
    private void loadFriendTitle() {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(imAccount2);
        // 从云端拉取好友信息
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIDList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                // A null or empty result leaves the title as it was.
                if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.isEmpty()) {
                    return;
                }
                V2TIMFriendInfo friendInfo = v2TIMFriendInfoResults.get(0).getFriendInfo();
                String friendRemark = friendInfo.getFriendRemark();   //IM 存储
                // With no remark the title is the nickname alone; with remark A and nickname B it
                // reads "A(B)".
                String friendName = TextUtils.isEmpty(friendRemark) ? friendInfo.getUserProfile().getNickName() :
                        friendRemark + "(" + friendInfo.getUserProfile().getNickName() + ")";
                title.setText(friendName);
            }

            @Override
            public void onError(int code, String desc) {
                // 出错时改为查询用户资料
                loadUserTitle();
            }
        });
    }

    @Override
    public void onInfo() {
        presenter.openChatWithUser(imAccount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 30000/30001 triggers a reload. That reload re-reads friend
        // info so the title shows the current remark; any other result is ignored.
        if (requestCode == 30000 && resultCode == 30001) {
            loadFriendTitle();
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the peer's one-to-one messages as read before leaving, with no callback for the
        // outcome.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getIntent().getStringExtra("im_account"), null);
        // The draft is saved only when a conversation exists and the input text is non-null. An
        // empty string still counts as non-null and is saved as the draft.
        if (chatFragment.getConversation2() != null) {
            if (createChatFragment().getInputText2() != null) {
                String content = createChatFragment().getInputText2();
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(), content, null);
            }
        }


        // With no loaded messages there is nothing to answer, so the screen closes at once.
        List<V2TIMMessage> messageList = chatFragment3.getRealMessages();
        if (messageList.isEmpty()) {
            finish();
        } else {

            // Checks every loaded message for one whose sender matches the current user's IM
            // account.
            for (V2TIMMessage message : messageList) {
                if (message.getSender().equals(App.currentUser.getImAccount())) {
                    hasSentMessage = true;
                }
            }
            if (hasSentMessage) {
                finish();
            } else {
                if (returnMessageDialog == null) {
                    returnMessageDialog = new ReturnMessageDialog(getContext());
                }
                // Picking a quick reply passes its text to chatFragment.insertFastMessage and
                // keeps the screen open, while the dialog's back action finishes the activity.
                returnMessageDialog.setFastMessageOnClickListener(new ReturnMessageDialog.ReturnMessageOnClickListener() {
                    @Override
                    public void onReply(@NotNull FastMessageBean fastMessageBean) {
                        chatFragment.insertFastMessage(fastMessageBean.getMsg());
                        returnMessageDialog.dismiss();
                    }

                    @Override
                    public void onBack() {
                        finish();
                    }
                });
                returnMessageDialog.show();
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button goes through onBackPressed, so the draft and quick-reply steps
                // run for it too.
                onBackPressed();
                break;
            case R.id.btn_more:
                // The dialog opens only after the asynchronous blacklist check answers, and that
                // answer becomes its toggle state.
                presenter.checkBlacklisted(imAccount, new Callback2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        showInfoDialog(aBoolean);
                    }
                });
                break;
        }
    }

    private void showInfoDialog(boolean blackListed) {
        if (infoDialog == null) {
            infoDialog = new FaceUserChatInfoDialog(this);
            infoDialog.setListener(this);
        }
        // Refreshed on every show, because the dialog instance is reused.
        infoDialog.setBlacklisted(blackListed);
        infoDialog.show();
    }

    @Override
    public void onRemake() {
        if (userDetail != null) {
            SetNickNameActivity.start(this, chatId, userDetail.getRemark());
        } else {
            SetNickNameActivity.start(this, chatId, "");
        }

    }

    @Override
    public void onRemoveGroup() {

        // The peer IM account from the intent is passed on as the conversation id.
        Intent intent = new Intent(this, RemoveGroupActivity.class);
        intent.putExtra("extra_conversation_id", getIntent().getStringExtra("im_account"));
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    @Override
    public void onHistoryConsultRecord() {
        HistoryConsultRecordActivity.start(this, chatId);
    }

    @Override
    public void onBlacklistChanged(boolean currentlyBlacklisted) {
        // A true flag adds chatId to the blacklist and a false one removes it. In both cases the
        // callback result is ignored, and the banner follows a fresh check on imAccount instead.
        if (currentlyBlacklisted) {
            presenter.addToBlackList(String.valueOf(chatId), new Callback2<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    presenter.checkBlacklisted(imAccount, new Callback2<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            viewBlackStatus.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            });
        } else {
            presenter.removeFromBlackList(String.valueOf(chatId), new Callback2<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    presenter.checkBlacklisted(imAccount, new Callback2<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            viewBlackStatus.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onOrder() {
        ServiceOrderListActivity.start(this, 0, chatId, chatTitle);
    }

    @Override
    public void onRemarkName() {
        Intent intent = new Intent(this, RemarkNameActivity.class);
        // The long "id" extra, default 0, is passed on as the long RemarkNameActivity reads.
        intent.putExtra("extra_user_id", getIntent().getLongExtra("id", 0));
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onReport() {
        ReportActivity.start(FaceUserChatActivity.this, chatId + "", 1);
    }


    /**
     * Stores the IM account, numeric id and display name under "im_account", "id" and "title".
     * These are the keys read back by onBackPressed, onRemoveGroup and onRemarkName.
     */
    public static void start(Context context, long id, String imAccount, String name) {
        LogUtils.debugTag("FaceUserChat", id, imAccount, name);
        Intent starter = new Intent(context, FaceUserChatActivity.class);
        starter.putExtra("im_account", imAccount);
        starter.putExtra("id", id);
        starter.putExtra("title", name);
        // An Activity caller gets the slide animation. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
        // activity.
        if (context instanceof Activity) {
            context.startActivity(starter);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }
    }

    @Override
    public BaseChatFragment createChatFragment() {
        // Returns the same field on every call, so the calls in onBackPressed reach the live
        // fragment and its input text.
        return chatFragment3;
    }

    /**
     * Nothing is read here; the IM account is taken from the intent in onContentViewSet.
     */
    @Override
    public void prepareIntentExtras(Intent intent, Bundle extras) {
    }

    @Override
    public void onContentViewSet(Bundle extras) {
        super.onContentViewSet(extras);
        btnMore.setVisibility(View.VISIBLE);
        // Must be read before loadFriendTitle below, which builds its request from this value.
        imAccount2 = getIntent().getStringExtra("im_account");
        presenter.checkBlacklisted(imAccount, new Callback2<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewBlackStatus.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // ensureFriend runs before the friend lookup; if the friend info request errors,
        // loadFriendTitle falls back to the user profile.
        FriendUtils.ensureFriend(imAccount2);
        loadFriendTitle();
    }
}
