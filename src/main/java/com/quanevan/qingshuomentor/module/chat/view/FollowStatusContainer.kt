/*
 * Shows a single notice line whose text depends on the status command: 390 gives "the other party
 * followed you", and any other value gives "the other party viewed your review".
 */
package com.quanevan.qingshuomentor.module.chat.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.FollowStatus

class FollowStatusContainer(context: Context) : LinearLayout(context) {
    fun setData(data: FollowStatus, isSelf: Boolean) {
        // Clearing first keeps repeated setData calls from stacking inflated layouts.
        if (childCount != 0) {
            this.removeAllViews()
        }
        LayoutInflater.from(context).inflate(R.layout.item_follow_status_message, this)
        findViewById<TextView>(R.id.tv_status)!!
            .text = if (data.cmd == 390) "对方关注了您" else "对方查看了您的评价"
    }
}
