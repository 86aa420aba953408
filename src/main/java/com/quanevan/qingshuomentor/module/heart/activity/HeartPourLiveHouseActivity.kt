package com.quanevan.qingshuomentor.module.heart.activity

import android.content.Context
import android.content.Intent
import app.heart.call.TrtcCallManager
import app.heart.presenter.HeartPourLiveHousePresenter
import app.heart.util.HeartSDKErrorUtil
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.dialog.HeartSingleDialog

/**
 * 心窝倾诉房间 on TRTC: opened by a heart-room pour-out (IM cmd 400/420) with the room it names.
 * While it is open TrtcCallManager.instance stands, which tells other calls that a heart room is
 * running and brings the report screen back here.
 */
class HeartPourLiveHouseActivity : HeartLiveHouseActivity<HeartPourLiveHousePresenter>(),
    TrtcCallManager.TrtcCallback {

    var callManager: TrtcCallManager? = null

    companion object {
        @JvmStatic
        fun start(context: Context, liveHouse: HeartLiveHouse) {
            val intent = Intent(context, HeartPourLiveHouseActivity::class.java)
            intent.putExtra(EXTRA_LIVE_HOUSE, liveHouse)
            // Started from the application context by the IM handler.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initVoice(house: HeartLiveHouse) {
        callManager = TrtcCallManager.getInstance().apply {
            init(this@HeartPourLiveHouseActivity, house.roomId.toString())
            setCallback(this@HeartPourLiveHouseActivity)
        }
    }

    /** Enters the room with the mic off (the manager mutes it once in); the mentor opens it. */
    override fun joinVoice(house: HeartLiveHouse) {
        micMuted = true
        callManager?.joinRoom()
    }

    override fun setMicEnabled(enabled: Boolean) {
        callManager?.setSpeakerphone(enabled)
    }

    override fun startRinging() {
        callManager?.startRinging()
    }

    override fun stopRinging() {
        callManager?.stopRingingAndVibration()
    }

    override fun releaseVoice() {
        callManager?.release()
        callManager = null
    }

    override fun floatType(): Int = 1

    override fun onError3(errorCode: Int, errorMsg: String?) {
        if (!HeartSDKErrorUtil.isFatalCode(errorCode)) {
            showToast(HeartSDKErrorUtil.getErrorMessage(errorCode))
            return
        }
        HeartSingleDialog(this, HeartSDKErrorUtil.getErrorMessage(errorCode), "确定").apply {
            setHeartSingleOnClickListener(object : HeartSingleDialog.HeartSingleOnClickListener {
                override fun onConfirm() {
                    dismiss()
                    endRoom()
                }
            })
        }.show()
    }

    override fun onVolumeChanged(iMUserId: String, volume: Int) {}

    override fun onMessage(iMUserId: String) {}

    override fun onUserMuteChanged(iMUserId: String, isClose: Boolean) {
        if (iMUserId == liveHouse?.imAccount) userMicMuted = isClose
    }

    override fun onNetworkWarning(msg: String) = showToast(msg)

    override fun onToast(msg: String) = showToast(msg)
}
