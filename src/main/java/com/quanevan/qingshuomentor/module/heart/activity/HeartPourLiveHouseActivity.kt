package com.quanevan.qingshuomentor.module.heart.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse

/**
 * 心窝倾诉房间 (TRTC): opened by a heart-room invite (IM cmd 400/420) with the room it names.
 */
class HeartPourLiveHouseActivity : BaseActivity() {

    var liveHouse: HeartLiveHouse? = null

    companion object {
        @JvmStatic
        fun start(context: Context, liveHouse: HeartLiveHouse) {
            val intent = Intent(context, HeartPourLiveHouseActivity::class.java)
            intent.putExtra("liveHouse", liveHouse)
            // Started from the application context by the IM handler.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_heart_pour_live_house

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        liveHouse = intent.getParcelableExtra("liveHouse")
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.img_close, R.id.tv_disconnect -> finish()
            else -> {
            }
        }
    }
}
