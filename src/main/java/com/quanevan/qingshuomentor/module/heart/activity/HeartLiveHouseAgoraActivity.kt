/*
 * Supplies the Agora voice engine for the base heart room. initVoice takes the shared
 * AgoraCallManager, starts its engine and registers this activity for callbacks. joinVoice asks
 * the presenter for a token and joins the channel that comes back, and releaseVoice drops the
 * manager. Of the callbacks, only onUserMuteAudio acts, updating the pourer's mic flag.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import app.heart.call.AgoraCallManager
import app.heart.presenter.HeartLiveHouseAgoraPresenter
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse

/**
 * 心窝倾诉房间 on Agora: the room's voice is the channel whose token the server makes for it
 * (agora/create-heart-channel-token); the users are the channel's uids, their user ids.
 */
class HeartLiveHouseAgoraActivity : HeartLiveHouseActivity<HeartLiveHouseAgoraPresenter>(),
    AgoraCallManager.AgoraCallback {

    /**
     * Null before initVoice and after releaseVoice; each call goes through ?. and is skipped then.
     */
    var callManager: AgoraCallManager? = null

    override fun initVoice(house: HeartLiveHouse) {
        callManager = AgoraCallManager.getInstance().apply {
            init(this@HeartLiveHouseAgoraActivity)
            initRtcEngine()
            setCallback(this@HeartLiveHouseAgoraActivity)
        }
    }

    override fun joinVoice(house: HeartLiveHouse) {
        // On this engine the mentor's mic starts open.
        micMuted = false
        // Uses the room's channelId when set, otherwise the room id as text; the join waits for
        // the token reply.
        presenter.generateToken(house.channelId ?: house.roomId.toString()) { channel ->
            callManager?.joinChannel(channel.token, channel.channelId)
        }
    }

    override fun setMicEnabled(enabled: Boolean) {
        if (enabled) callManager?.unmuteAudio() else callManager?.muteAudio()
    }

    override fun startRinging() {
        callManager?.startRinging()
    }

    override fun stopRinging() {
        // Stopping also ends the vibration that ringing may have started.
        callManager?.stopRinging()
        callManager?.stopVibration()
    }

    override fun releaseVoice() {
        callManager?.release()
        callManager = null
    }

    /**
     * 0 makes the floating window open this Agora room again.
     */
    override fun floatType(): Int = 0

    override fun onJoinSuccess(uid: Int) {}

    override fun onVolumeChanged(uid: String, volume: Int) {}

    override fun onUserJoined(uid: Int) {}

    override fun onUserOffline(uid: Int) {}

    override fun onUserMuteAudio(uid: Int, isOpen: Boolean) {
        // Only the pourer's uid, widened to Long for the compare, updates userMicMuted; other uids
        // are ignored.
        if (uid.toLong() == liveHouse?.userId) userMicMuted = isOpen
    }
}
