/*
 * Runs one heart room on the mentor's side, with the voice engine left to the subclass. The
 * intent's HeartLiveHouse goes through onContentViewSet into onPourOut, which rings and shows the
 * connect button. Later intents reach onPourOut again through onNewIntent. onClick connects, hangs
 * up, ends the room and opens the info dialogs, and all outgoing room messages pass through send;
 * msgListener feeds incoming chat lines of the same IM group into addLine. The voice hooks run at
 * fixed points: initVoice at creation, startRinging on a request, joinVoice on connect,
 * releaseVoice in onDestroy.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Event
import app.decoration.RecyclerUtils
import app.heart.task.HeartMsgContact
import app.recycler.adapter.FasterAdapter
import com.google.gson.Gson
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.floatChat.service.HeartFloatingViewService
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartUserMuteInfo
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuomentor.module.heart.dialog.HeartCommonDialog
import com.quanevan.qingshuomentor.module.heart.dialog.HeartPourSearchInfoDialog
import com.quanevan.qingshuomentor.module.heart.view.HeartLiveInputDialog
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import h.q.a.m.f.adapter.PourLiveStrategy
import h.q.a.m.f.contact.LiveHouseAgoraContact

/**
 * 心窝倾诉房间: what the heart room's two screens share; the voice is the subclass's engine
 * (HeartPourLiveHouseActivity: TRTC, HeartLiveHouseAgoraActivity: Agora). A user's pour-out
 * (IM cmd 400/420: status 1 asks, 2 cancels, 5 hangs up) opens it or reaches it again; the
 * mentor connects (img_connect), hangs the pourer up (tv_disconnect) or ends the room (img_close,
 * then the summary). The room's lines and commands go through the room's IM group (its roomId).
 */
abstract class HeartLiveHouseActivity<P : LiveHouseAgoraContact.Presenter> : MVPActivity<P>(),
    LiveHouseAgoraContact.View2, HeartPourSearchInfoDialog.HeartPourSearchInfoOnClickListener,
    PourLiveStrategy.RechargeOnClickListener {

    companion object {
        /**
         * Intent extra holding the HeartLiveHouse parcelable, read both at creation and in
         * onNewIntent.
         */
        const val EXTRA_LIVE_HOUSE = "liveHouse"
        /** A line of the room (HeartPourLiveMessageBean; userStatus 5: a user comes in). */
        const val CMD_CHAT = 401
        /** A user's typing switched off or on (HeartLiveHouse.mute). */
        const val CMD_MUTE_SPEAK = 403
        /** A user's mic switched off, or on. */
        const val CMD_MUTE_MIC = 404
        /**
         * Sent instead of CMD_MUTE_MIC when onInfoSelected switches a user's mic back on.
         */
        const val CMD_OPEN_MIC = 405
        /** The mentor's own mic off or on. */
        const val CMD_VOICE = 406
        /** The mentor hangs the pourer up. */
        const val CMD_HANG_UP = 407
    }

    /** The room and its current pourer (from the pour-out message). */
    var liveHouse: HeartLiveHouse? = null
    /**
     * True from the tap on img_connect until pourerLeft; hang-up and both avatar dialogs act only
     * while it is set, and it keeps a second connect tap from joining twice.
     */
    var connected = false
    /**
     * The mentor's own mic state; joinVoice sets its starting value per engine, and item 4 of the
     * mentor's info dialog changes it.
     */
    var micMuted = false
    /**
     * The pourer's mic as last known: reset on each new request, set from the info dialog and from
     * the subclass's mute callbacks, and shown in the pourer's dialog.
     */
    var userMicMuted = false
    /** Typing and mic switched off, by the user's IM account. */
    val muteInfos = HashMap<String, HeartUserMuteInfo>()
    /**
     * Assigned in onContentViewSet after the status check; addLine before that point would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FasterAdapter<HeartPourLiveMessageBean>
    /**
     * Lays out every line addLine adds; a tap on a listener's avatar in a line comes back through
     * onRechargeClick.
     */
    private val strategy = PourLiveStrategy()
    /**
     * Created on the first tap of the input bar and reused on later taps.
     */
    private var inputDialog: HeartLiveInputDialog? = null
    /**
     * Kept so closeFloat can unbind the floating window's service; null while nothing is bound.
     */
    private var floatConnection: ServiceConnection? = null

    /**
     * Registered in onContentViewSet and removed first thing in onDestroy.
     */
    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.groupID != null && msg.groupID == roomId() && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // A payload that does not parse into the bean gives null through runCatching
                // instead of throwing, and the message is dropped.
                val line = runCatching { Gson().fromJson(String(msg.customElem.data), HeartPourLiveMessageBean::class.java) }.getOrNull()
                // Only CMD_CHAT lines are shown here; mute, voice and hang-up commands coming from
                // the group are ignored by this listener.
                if (line != null && line.cmd == CMD_CHAT) {
                    // The sender's IM account is kept on the line so onRechargeClick can key that
                    // listener's mute info by it.
                    line.imAccount = msg.sender
                    // For an entering user the nickname becomes the formatted entry text, and the
                    // room info is fetched again so the title's listener count follows.
                    if (line.userStatus == 5) {
                        line.userNickName = getString(R.string.heart_user_enter, line.userNickName)
                        presenter.getLiveHouseInfo()
                    }
                    addLine(line)
                }
            }
        }
    }

    /** Makes the room's voice engine (the subclass's). */
    abstract fun initVoice(house: HeartLiveHouse)

    /** Joins the room's voice. */
    abstract fun joinVoice(house: HeartLiveHouse)

    /**
     * Called with !micMuted when the mentor switches their own mic in onInfoSelected.
     */
    abstract fun setMicEnabled(enabled: Boolean)

    abstract fun startRinging()

    /**
     * Called on connect, in pourerLeft and in onDestroy, so it may run when nothing is ringing.
     */
    abstract fun stopRinging()

    /**
     * Called only from onDestroy.
     */
    abstract fun releaseVoice()

    /** The floating window's type: 0 opens the Agora room again, any other the TRTC one. */
    abstract fun floatType(): Int

    override fun layoutId(): Int = R.layout.activity_heart_pour_live_house

    /**
     * Order matters: the adapter exists before the message listener can add lines, and initVoice
     * runs before onPourOut because that rings through the engine.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        val house = intent.getParcelableExtra<HeartLiveHouse>(EXTRA_LIVE_HOUSE)
        // a room that is not running opens for a user's request only
        if (house == null || house.status != 1) {
            // Returning here skips registration and engine setup; onDestroy still runs afterwards
            // with no engine made.
            finish()
            return
        }
        val list = findViewById<RecyclerView>(R.id.recycler_content)
        list.layoutManager = LinearLayoutManager(this)
        adapter = FasterAdapter.Builder<HeartPourLiveMessageBean>().build()
        list.adapter = adapter
        strategy.setRechargeOnClickListener(this)
        // The mentor's avatar comes from the signed-in user, not from the room.
        ImageLoader2.load(this, findViewById(R.id.img_mentor_header), App.currentUser.avatar)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        initVoice(house)
        onPourOut(house)
    }

    /** A pour-out message of this room: 1 a user asks, 2 the user cancels, 5 the user hangs up. */
    fun onPourOut(house: HeartLiveHouse) {
        // Only a status-1 message replaces liveHouse; statuses 2 and 5 compare against it, and
        // other statuses do nothing.
        when (house.status) {
            1 -> {
                liveHouse = house
                // A missing or non-numeric pouroutId goes to the presenter as -1.
                presenter.setRoomId(house.roomId, house.pouroutId?.toLongOrNull() ?: -1)
                presenter.getLiveHouseInfo()
                presenter.refundPourService(6)
                // A new request clears the mic flag left by the previous pourer.
                userMicMuted = false
                ImageLoader2.load(this, findViewById(R.id.img_user_header), house.userPhotoUrl)
                findViewById<TextView>(R.id.tv_tip).text = "${house.userNickName}向您发起了心窝倾诉"
                findViewById<View>(R.id.img_connect).visibility = View.VISIBLE
                startRinging()
            }
            // Only the current pourer's cancel or hang-up counts; for example, status 5 from
            // another userId leaves the room as it is. pourerLeft keeps liveHouse, so this check
            // still works after a hang-up.
            2, 5 -> if (liveHouse?.userId == house.userId) pourerLeft()
        }
    }

    /**
     * onNewIntent does not call setIntent here, so getIntent keeps returning the first intent; an
     * intent without the extra is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getParcelableExtra<HeartLiveHouse>(EXTRA_LIVE_HOUSE)?.let { onPourOut(it) }
    }

    /**
     * Gives the text "null" while no room is set.
     */
    fun roomId(): String = liveHouse?.roomId.toString()

    fun onClick(view: View) {
        // Clicks do nothing until a status-1 message has set the room.
        val house = liveHouse ?: return
        when (view.id) {
            R.id.img_connect -> if (!connected) {
                connected = true
                stopRinging()
                HeartLiveHouse.addGroup(house.roomId, null)
                joinVoice(house)
                presenter.updateLive()
                // The timer starts from zero; pourerLeft disposes it and clears tv_time.
                presenter.startLiveRoomTimer(0)
                view.visibility = View.GONE
                findViewById<TextView>(R.id.tv_tip).text = "${house.userNickName}正在倾诉"
                addLine(tipLine(HeartMsgContact.START_TIP))
            }
            // Hang-up waits for cancelOrder's answer: only on true is CMD_HANG_UP with status 5
            // sent to the pourer and the local state reset; on false the call stays connected.
            R.id.tv_disconnect -> if (connected) presenter.cancelOrder { cancelled ->
                if (cancelled) {
                    send(HeartLiveHouse.heartMessage(CMD_HANG_UP, 5, house.imAccount))
                    pourerLeft()
                }
            }
            // Cancel does nothing; confirm calls endRoom, which closes the screen only once the
            // summary arrives.
            R.id.img_close -> HeartCommonDialog(this, "提示", "是否要退出心窝倾诉？", "取消", "确定").apply {
                setHeartCommonOnClickListener(object : HeartCommonDialog.HeartCommonOnClickListener {
                    override fun onCancel() {}
                    override fun onConfirm() = endRoom()
                })
            }.show()
            R.id.img_user_header -> if (connected) {
                // Takes the pourer's stored mute info and overwrites muteMic with userMicMuted, so
                // the dialog shows the latest mic state. Because the object is the one in
                // muteInfos, onInfoSelected can find the pourer's account again.
                val info = muteInfo(house.imAccount, house.userId).apply { muteMic = userMicMuted }
                HeartPourSearchInfoDialog(this, 4, info, userMicMuted).apply {
                    setHeartPourSearchInfoOnClickListener(this@HeartLiveHouseActivity)
                }.show()
            }
            R.id.img_mentor_header -> if (connected) {
                // This object is not stored in muteInfos, so onInfoSelected finds no account for
                // it; that null is how item 4 tells the mentor's mic from the pourer's.
                HeartPourSearchInfoDialog(this, 2, HeartUserMuteInfo(App.currentUser.userId, false, micMuted), micMuted).apply {
                    setHeartPourSearchInfoOnClickListener(this@HeartLiveHouseActivity)
                }.show()
            }
            R.id.ll_input_container -> {
                val dialog = inputDialog ?: HeartLiveInputDialog(this).also { inputDialog = it }
                dialog.setRoomId(house.roomId)
                dialog.setOnMsgSendListener(object : HeartLiveInputDialog.OnMsgSendListener {
                    override fun onMessageSend(msg: String) {
                        val user = App.currentUser
                        // The mentor's own line appears in the list only after send reports
                        // success.
                        send(HeartLiveHouse.heartChatMessage(CMD_CHAT, user.userId, user.nickname, user.avatar, 2, false, msg, 0))
                    }

                    override fun onDraftChanged(draft: String) {
                        // Mirrors the unsent draft into the input bar.
                        findViewById<TextView>(R.id.tv_input).text = draft
                    }
                })
                dialog.show()
            }
        }
    }

    /** A listener's avatar in the lines: typing off or on, report. */
    override fun onRechargeClick(bean: HeartPourLiveMessageBean) {
        // Keyed by the line's imAccount, which msgListener set from the message sender.
        val dialog = HeartPourSearchInfoDialog(this, 1, muteInfo(bean.imAccount, bean.userId), false)
        dialog.setHeartPourSearchInfoOnClickListener(this)
        dialog.show()
    }

    override fun onInfoSelected(item: HeartPourSearchBean, userMuteInfo: HeartUserMuteInfo) {
        // Finds the account by object identity (===), so only objects made by muteInfo map to one;
        // the mentor's own dialog object yields null.
        val account = muteInfos.filterValues { it === userMuteInfo }.keys.firstOrNull()
        when (item.id) {
            2 -> HeartReportActivity.start(this, userMuteInfo.id.toString())
            // account can be null here when the info did not come from muteInfos.
            3 -> send(HeartLiveHouse.heartMuteSpeakMessage(CMD_MUTE_SPEAK, account, userMuteInfo.muteSpeak))
            // A null account means the mentor's own mic: the engine switches first, then CMD_VOICE
            // tells the room.
            4 -> if (account == null) {
                micMuted = userMuteInfo.muteMic
                setMicEnabled(!micMuted)
                send(HeartLiveHouse.heartVoiceMessage(CMD_VOICE, 2, micMuted))
            } else {
                userMicMuted = userMuteInfo.muteMic
                send(HeartLiveHouse.heartMuteMicMessage(if (userMuteInfo.muteMic) CMD_MUTE_MIC else CMD_OPEN_MIC, account))
            }
        }
        // All actions except report show a toast built from the item title.
        if (item.id != 2) showToast("已" + item.title)
    }

    /**
     * One entry per account, created with both flags false and reused afterwards, so later dialogs
     * get the same object.
     */
    private fun muteInfo(account: String, userId: Long): HeartUserMuteInfo =
        muteInfos.getOrPut(account) { HeartUserMuteInfo(userId, false, false) }

    /** Sends a room message; a chat line shows once the group has it. */
    fun send(message: HeartLiveHouse) {
        // Errors only show a toast; a chat line is added locally only on success, and other
        // commands add nothing.
        message.sendToTIM(false, roomId(), message) { error ->
            if (error != null) showErrorToast(error.message)
            else if (message is HeartPourLiveMessageBean) addLine(message)
        }
    }

    fun addLine(line: HeartPourLiveMessageBean) {
        // Appends the single line through the strategy, then scrolls to the last item so the
        // newest line stays in view.
        RecyclerUtils.setData(listOf(line), strategy, adapter)
        findViewById<RecyclerView>(R.id.recycler_content).scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * A line from the room helper, marked by userId -1 and an empty avatar.
     */
    private fun tipLine(text: String): HeartPourLiveMessageBean =
        HeartLiveHouse.heartChatMessage(CMD_CHAT, -1, "心窝小助手", "", 0, false, text, 2)

    /** The pourer has gone: the room stays open for the next one. */
    private fun pourerLeft() {
        // Also stops the ring when the user cancels before the mentor connects.
        stopRinging()
        connected = false
        presenter.disposeLiveTimer()
        findViewById<TextView>(R.id.tv_time).text = ""
        findViewById<TextView>(R.id.tv_tip).text = "等待倾诉者"
        // Hidden until the next status-1 request shows it again.
        findViewById<View>(R.id.img_connect).visibility = View.GONE
        findViewById<ImageView>(R.id.img_user_header).setImageResource(R.drawable.avatar_rect_placeholder)
        addLine(tipLine(HeartMsgContact.LEAVE_TIP))
    }

    /** Ends the room: the summary from the server, then the end screen. */
    fun endRoom() {
        // A null summary leaves the room open; only a returned bean opens the end screen and
        // finishes.
        presenter.endHeartPourInfo { bean ->
            if (bean != null) {
                HeartPourEndActivity.launch(this, bean)
                finish()
            }
        }
    }

    override fun showLiveHouseInfo(liveHouseInfo: LiveHouseInfoBean) {
        findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.heart_room_title, liveHouseInfo.title, liveHouseInfo.listenerCount)
    }

    /**
     * Whatever the presenter passes here goes into tv_time, the same view pourerLeft clears.
     */
    override fun showMessage(message: String) {
        findViewById<TextView>(R.id.tv_time).text = message
    }

    /** Back shrinks the room to the floating window (tapping it opens the room again). */
    override fun onBackPressed() {
        // Without overlay permission, back only opens the settings page; a later back press after
        // granting goes on to the floating window.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            return
        }
        val connection = object : ServiceConnection {
            // Once bound, the floating view gets the presenter's current time and floatType, and
            // the task goes to the background while the room keeps running.
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                (service as HeartFloatingViewService.MyBinder).attachFloatView(presenter.getCurrentTime(), null, floatType())
                moveTaskToBack(true)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        // Stored so closeFloat or onDestroy can unbind it.
        floatConnection = connection
        bindService(Intent(this, HeartFloatingViewService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private fun closeFloat() {
        // Does nothing when no connection is stored.
        floatConnection?.let { unbindService(it) }
        floatConnection = null
    }

    override fun onEventReceived(event: Event<*>) {
        // Another incoming call ends this room through the same summary path as img_close.
        when (event.tag) {
            "agora_close_float" -> closeFloat()
            "receive_other_call_close_heart_pour" -> endRoom()
        }
    }

    override fun onDestroy() {
        // The listener goes first so no lines arrive during teardown; the engine is released last,
        // before super.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        closeFloat()
        stopRinging()
        releaseVoice()
        super.onDestroy()
    }
}
