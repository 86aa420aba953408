/*
 * Group-chat screen on top of BaseChatActivity. It supplies a GroupChatFragment as its chat
 * fragment, shows the "more" button and opens the group function panel from it. start packs the IM
 * account, a GROUP flag and the title into the intent. Leaving by back marks the group's messages
 * as read and saves the input text as the conversation draft before the screen finishes. A
 * "finish_group" event also closes the screen.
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
import com.tencent.imsdk.v2.V2TIMManager;

import app.analytics.Event;
import app.chat.customeruser.GroupChatFragment;

@SuppressLint("NonConstantResourceId")
public class GroupChatActivity extends BaseChatActivity {

    /**
     * One fragment instance per activity. createChatFragment returns this same object on every
     * call, so the draft code in onBackPressed reads the fragment that is on screen.
     */
    public GroupChatFragment chatFragment4 = new GroupChatFragment();


    @Override
    public BaseChatFragment createChatFragment() {
        return chatFragment4;
    }

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("im_account", id);
        intent.putExtra("GROUP", true);
        intent.putExtra("title", title);
        // From an activity, the screen starts in that task with the slide-in animation. Any other
        // context needs FLAG_ACTIVITY_NEW_TASK for Android to start an activity from it, and no
        // transition is applied in that case.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Left empty, so this screen reads no extras of its own at this step.
     */
    @Override
    public void prepareIntentExtras(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);
        // btnMore comes from the base activity. It is made visible here because its click opens
        // the group function panel.
        btnMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The im_account extra serves as the group id. The null callback means a failure to mark
        // messages as read goes unreported.
        V2TIMManager.getMessageManager().markGroupMessageAsRead(getIntent().getStringExtra("im_account"), null);
        //设置消息草稿
        if (createChatFragment().getInputText2() != null) {
            String draft = createChatFragment().getInputText2();
            BaseChatFragment fragment = this.chatFragment4;
            if (fragment != null && fragment.getConversation2() != null) {
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(), draft, null);
            }
        }
        finish();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Every other event tag is ignored.
        if(event.tag.equals("finish_group"))
           finish();

    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_more:
                // imAccount is passed under "groupId", which is the key that
                // GroupFunctionPanelActivity.EXTRA_GROUP_ID reads.
                Intent intent=new Intent(this, GroupFunctionPanelActivity.class);
                intent.putExtra("groupId", imAccount);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

}
