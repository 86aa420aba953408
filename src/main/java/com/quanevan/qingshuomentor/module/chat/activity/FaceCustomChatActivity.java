/*
 * A one-to-one chat screen with a customer-service account, built on BaseChatActivity with a
 * MentorChatFragment as its chat view. startChat packs the IM account, the title and, for
 * all-digit accounts, a numeric id into the intent, and the rest of the class reads these extras
 * back. The back path marks the conversation read and saves the input as a draft. The top-right
 * text either opens the customer list or reports the account, chosen by comparing the title with a
 * fixed literal.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.ui.activity.ReportActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.chat.call.FaceUserChatPresenter;
import app.chat.contract.FaceUserChatContract;
import app.chat.customeruser.MentorChatFragment;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FaceCustomChatActivity extends BaseChatActivity<FaceUserChatPresenter> implements FaceUserChatContract.View2 {


    /**
     * Created once with the activity and returned by every createChatFragment call, so each caller
     * works with the same instance.
     */
    public MentorChatFragment chatFragment2 = new MentorChatFragment();


    public static void startChat(Context context, String conversationID, String conversationName) {
        // Logs the conversation id and name under one tag before launching.
        LogUtils.debugTag("FaceUserChat",  conversationID, conversationName);
        Intent intent = new Intent(context, FaceCustomChatActivity.class);
        intent.putExtra("im_account", conversationID);
        intent.putExtra("title", conversationName);
        // A customer-service account's number is its user id.
        if (conversationID != null && conversationID.matches("\\d+")) intent.putExtra("id", Long.parseLong(conversationID));
        // An Activity gets the slide transition; any other context needs FLAG_ACTIVITY_NEW_TASK,
        // because Android requires it when starting an activity from outside an activity.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public BaseChatFragment createChatFragment() {
        return chatFragment2;
    }


    /**
     * 返回时设置草稿
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the IM account extra set by startChat as the peer id; the null callback means the
        // result is not checked.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(this.getIntent().getStringExtra("im_account"),null);
        // The draft is saved and the screen finished only when the fragment returns non-null input
        // text.
        if (createChatFragment().getInputText2() != null) {
            String draft = createChatFragment().getInputText2();
            if (chatFragment2 != null && chatFragment2.getConversation2() != null) {
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(),
                        draft, null);
            }
            finish();
        }
    }

    @Override
    public void prepareIntentExtras(Intent intent, Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //进行返回的判断
                onBackPressed();
                break;
            case R.id.tv_more:
                // The same title comparison as in onContentViewSet, so the action matches the
                // label shown on tv_more.
                if ("情说客服".equals(getIntent().getStringExtra("title"))) {
                    CustomerListActivity.start(this);
                    finish();
                } else {
                    // Fetches the peer's profile so the report is filed with the user id returned
                    // by IM.
                    List<String> userList = new ArrayList<>(2);
                    userList.add(this.getIntent().getStringExtra("im_account"));
                    V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> list) {
                            // An empty or null result is handled like a failed lookup, with the
                            // same toast.
                            if (list == null || list.isEmpty()) {
                                showToast("获取客服信息失败!");
                                return;
                            }
                            ReportActivity.start(FaceCustomChatActivity.this, list.get(0).getUserID(),1);
                        }

                        @Override
                        public void onError(int i, String s) {
                            showToast("获取客服信息失败!");
                        }
                    });
                }

                break;
            case R.id.btn_more:
                // btn_more is hidden by onContentViewSet; when it is visible it opens the customer
                // list and closes this chat.
                CustomerListActivity.start(this);
                finish();
                break;
        }
    }


    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);

        // Hides the base screen's more button and shows the text action instead.
        btnMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        // Checks the title for null before comparing it. The fixed title gets the
        // more-customer-service label, and any other title gets the report label.
        if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("情说客服")) {
            tvMore.setText("更多客服");
        } else {
            tvMore.setText("举报");
        }

    }




}
