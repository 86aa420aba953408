/*
 * Shows a dialog-styled prompt asking whether to answer an incoming voice call while in a heart
 * room. The static start method packs the call parameters into Intent extras, and onContentViewSet
 * reads them back into the fields. On confirm, onClick posts an event-bus tag, opens a room chosen
 * by the type extra, then finishes. Cancel simply finishes.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import app.analytics.AppEventBus
import app.util.CallRouter
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import kotlinx.android.synthetic.main.dialog_new_common_title.*

/**
 * 心窝内收到语音通话时的接听提示
 */
class CallMoreActivity : BaseActivity() {

    var userId = ""
    var mImAccount = ""
    var channelId = ""
    var token = ""
    var pouroutId = ""
    var channelName = ""

    companion object {
        const val TYPE_CHANNEL_NAMED = 0
        const val TYPE_DIRECT = 1

        @JvmStatic
        fun start(context: Context?,
        type: Int, userId: String?, mImAccount: String, channelId: String,
            token: String, pouroutId: String, channelName: String) {
            // A null context or userId returns without launching anything.
            if (context == null || userId == null) return
            CallMoreActivity()
            val intent = Intent(context, CallMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("mImAccount", mImAccount)
            intent.putExtra("channelId", channelId)
            intent.putExtra("token", token)
            intent.putExtra("pouroutId", pouroutId)
            intent.putExtra("channelName", channelName)
            // NEW_TASK is required when the caller's context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        // Android only honours requestWindowFeature if it is called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        return R.layout.dialog_new_common_title
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        tv_title.text = "您有一则语音通话？是否前往接听？"
        tv_content.text = "提示：请先告知心窝内的用户即将关闭房间，再点击接听按钮"
        tv_cancel.text = "拒绝接听"
        tv_confirm.text = "立即接听"

        // Each `!!` throws if its extra is absent, so the activity must be launched through start.
        userId = this.intent.getStringExtra("userId")!!
        mImAccount = this.intent.getStringExtra("mImAccount")!!
        channelId = this.intent.getStringExtra("channelId")!!
        token = this.intent.getStringExtra("token")!!
        pouroutId = this.intent.getStringExtra("pouroutId")!!
        channelName = this.intent.getStringExtra("channelName")!!
    }

    @OnClick(R.id.tv_cancel, R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_confirm -> {
                // Posted before either room is opened.
                AppEventBus.postTag("receive_other_call_close_heart_pour")
                // A missing type reads as -1, which matches neither branch, so no room opens but
                // the activity still finishes.
                when (intent.getIntExtra("type", -1)) {
                    TYPE_CHANNEL_NAMED -> {
                        // channelName is passed only on this path; the direct path ignores it.
                        CallRouter.openPourTrtcRoom(userId, mImAccount, channelId, token, pouroutId, channelName)
                    }
                    TYPE_DIRECT -> {
                        CallRouter.openPourAgoraRoom(userId, mImAccount, channelId, token, pouroutId)
                    }
                }
                finish()
            }
            R.id.tv_cancel -> {
                finish()
            }
            else -> {
            }
        }
    }
}
