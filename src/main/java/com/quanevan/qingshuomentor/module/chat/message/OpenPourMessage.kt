/*
 * Renders a chat item as a full-width card inside the shared bubble slot of a recycled item
 * holder. On each bind it builds a fresh OpenPourContainer for the message's sender, swaps it in
 * for whatever the slot held, and hides both regular layouts so only the card is visible.
 */
package com.quanevan.qingshuomentor.module.chat.message

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.OpenPourBean
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuomentor.module.chat.view.OpenPourContainer
import app.recycler.adapter.ItemHolder
import com.tencent.imsdk.v2.V2TIMMessage

//点击开启接单
class OpenPourMessage(timMessage: V2TIMMessage, open: OpenPourBean) : UIMessage(
    timMessage
) {
    var message: V2TIMMessage = timMessage
    override fun bindHolder(holder: ItemHolder) {
        val context = holder.context
        val openPourContainer = OpenPourContainer(context)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        holder.findView<OnlyBubbleLayout>(R.id.only_bubble).visibility = View.VISIBLE
        // The sender's account travels into the container, which later uses it as the target of
        // its follow-up IM message.
        openPourContainer.setData(message.sender)
        // Holders are reused, so clearing first stops each rebind from stacking another container
        // in the same bubble.
        holder.findView<OnlyBubbleLayout>(R.id.only_bubble).removeAllViews()
        holder.findView<OnlyBubbleLayout>(R.id.only_bubble).addView(openPourContainer, params)
        holder.findView<ConstraintLayout>(R.id.else_layout).visibility = View.GONE
        holder.findView<ConstraintLayout>(R.id.self_layout).visibility = View.GONE
    }

    override fun onClick(holder: ItemHolder) {


    }
}
