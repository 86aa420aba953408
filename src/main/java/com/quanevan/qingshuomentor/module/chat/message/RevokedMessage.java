/*
 * Binds the placeholder row shown when a chat message is withdrawn. The text depends on whether
 * the sender id matches the signed-in user and whether the message was text. Only the user's own
 * withdrawn text gets the highlighted "重新编辑" link, and tapping that posts the original content on
 * the app event bus.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.RevokeMessageBean;

import app.analytics.AppEventBus;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SpanTextBuilder;

public class RevokedMessage extends ItemBinder<RevokeMessageBean> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_revoked_message;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, RevokeMessageBean data) {

        TextView tvContent = holder.findView(R.id.tv_content);

        // App.currentUser must be set before binding. The sender id is the receiver of equals, so
        // it must not be null.
        if (data.getSenderId().equals(App.currentUser.getUserId())) {
            if (data.isTextMessage()) {
                // This is the only branch that adds the tappable link text, and it matches the
                // condition the click listener checks below.
                tvContent.setText(SpanTextBuilder.from("您撤回了一条消息，")
                        .append("重新编辑")
                        .setForegroundColor(R.color.color_v2_29a3ff)
                        .build());
            } else {
                tvContent.setText(SpanTextBuilder.from("您撤回了一条消息").build());
            }

        } else {
            tvContent.setText(SpanTextBuilder.from("对方撤回了一条消息").build());
        }

        // A tap posts the revoked text under the "revoked_message_edit" tag so it can be edited
        // again. Non-text messages and the other party's messages ignore the tap.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isTextMessage() && data.getSenderId().equals(App.currentUser.getUserId())) {
                    AppEventBus.postTagWithBody("revoked_message_edit", data.getMessageContent());
                }
            }
        });
    }
}
