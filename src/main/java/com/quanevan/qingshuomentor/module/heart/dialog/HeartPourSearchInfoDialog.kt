/*
 * Shows a bottom-sheet menu of actions on a user in a pour session: forbid or allow typing, turn
 * the microphone on or off, and report. onContentViewSet sets up the window and a FasterAdapter,
 * then calls buildOptions, which picks the options from status and the current mute flags. A tap
 * in onItemClick flips the matching flag on the shared HeartUserMuteInfo, passes the item and that
 * object to the single registered listener, and dismisses. A listener must be registered before
 * any item is tapped.
 */
package com.quanevan.qingshuomentor.module.heart.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartUserMuteInfo
import app.util.ScreenUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import h.q.a.m.f.adapter.PourSearchAdapter
import kotlinx.android.synthetic.main.dialog_heart_pour_search_info.*

/**
 * 倾诉用户操作弹框
 * 打字、麦克风与举报选项
 */
@SuppressLint("NonConstantResourceId")
class HeartPourSearchInfoDialog(
    context: Context, extraStatus: Int, bean: HeartUserMuteInfo, extraUserMic: Boolean
) : BaseDialog(context), FasterAdapter.OnItemClickListener{
    // Assigned in onContentViewSet, which must run before buildOptions and onItemClick use it.
    private lateinit var adapter: FasterAdapter<HeartPourSearchBean>
    private var strategy: PourSearchAdapter? = null
    private var clickListener: HeartPourSearchInfoOnClickListener? = null
    // Chooses the option set in buildOptions: 1 gives typing and report, 2 gives microphone only,
    // 4 gives all three, and any other value gives an empty list.
    private var status: Int = extraStatus
    // The caller's own object is changed on click and then handed back, so the caller sees the
    // toggled flags.
    private var userMuteInfo: HeartUserMuteInfo = bean
    // Used as the microphone state only when the described user is not the current user.
    private var userMic: Boolean = extraUserMic

    /**
     * 初始化
     */
    override fun onContentViewSet() {
        // Stretches the window to full screen width and anchors it to the bottom, with the
        // BottomDialog animation, so it appears as a sheet.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)

        recycler_content.layoutManager = LinearLayoutManager(context)
        strategy = PourSearchAdapter()
        adapter = FasterAdapter.Builder<HeartPourSearchBean>()
            .setOnItemClickListener(this)
            .build()
        recycler_content.adapter = adapter
        // For the logged-in user's own entry, the microphone state comes from the info's muteMic;
        // for anyone else it comes from extraUserMic.
        if (App.currentUser.userId == userMuteInfo.id) {
            buildOptions(userMuteInfo.muteSpeak,userMuteInfo.muteMic)
        } else {
            buildOptions(userMuteInfo.muteSpeak,userMic)
        }
    }


    @OnClick(R.id.rl_cancel)
    fun onClick() {
        dismiss()
    }

    /**
     * 列表点击回调
     */
    override fun onItemClick(adapter1: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Reads from the dialog's adapter field, not from the adapter1 parameter.
        val item = adapter.getItem(listPosition) as HeartPourSearchBean
        // Id 3 flips the typing mute and id 4 flips the microphone mute, while id 2 (report)
        // changes neither. For example, tapping 3 with muteSpeak false sends muteSpeak true.
        when(item.id){
            3 ->{
                userMuteInfo.muteSpeak = !userMuteInfo.muteSpeak
                userMuteInfo.muteMic = userMuteInfo.muteMic
            }
            4 ->{
                userMuteInfo.muteSpeak = userMuteInfo.muteSpeak
                userMuteInfo.muteMic = !userMuteInfo.muteMic
            }
        }
        clickListener!!.onInfoSelected(item, userMuteInfo)
        dismiss()
    }


    // Only the first listener is kept, and later calls are ignored.
    fun setHeartPourSearchInfoOnClickListener(onClickListener: HeartPourSearchInfoOnClickListener) {
        if (clickListener == null) {
            clickListener = onClickListener
        }
    }

    interface HeartPourSearchInfoOnClickListener {
        fun onInfoSelected(item: HeartPourSearchBean, userMuteInfo: HeartUserMuteInfo)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_heart_pour_search_info
    }

    /**
     * 构建选项列表
     * //4 关麦  3 禁止打字  2 举报
     */
    private fun buildOptions(isMute: Boolean,isMicMute: Boolean) {
        val list = mutableListOf<HeartPourSearchBean>()
        val sureMutePermitText = "允许打字"
        val sureMuteForbiddenText = "禁止打字"
        val ruleOpenText = "用户在本次倾诉期间将恢复发出文字功能"
        val ruleForbiddenText = "用户在本次倾诉期间将无法发出文字"
        val sureMicOpenText = "打开麦克风"
        val sureMicCloseText = "关闭麦克风"
        val ruleOpenTextMic = "开启后将恢复用户的语音发言"
        val ruleForbiddenTextMic = "关闭后用户将不能语音发言"
        // Each label names the action a tap will perform, which is the opposite of the current
        // state. If isMute is true, the typing option offers to allow typing with the restore
        // text. If it is false, it offers to forbid typing. isMicMute works the same way for the
        // microphone option.
        when(status) {
            1 -> {
                list.add(HeartPourSearchBean(3, R.drawable.icon_heart_pour_mute,if(isMute) sureMutePermitText else sureMuteForbiddenText,if (isMute) ruleOpenText else ruleForbiddenText))
                list.add(HeartPourSearchBean(2, R.drawable.icon_heart_report, "举报", "投诉反馈不良聊天内容"))
            }
            2 -> {
                list.add(HeartPourSearchBean(4, R.drawable.icon_heart_live_close_mic,if(isMicMute) sureMicOpenText else sureMicCloseText,if (isMicMute) ruleOpenTextMic else ruleForbiddenTextMic))
            }
            4 -> {
                list.add(HeartPourSearchBean(3, R.drawable.icon_heart_pour_mute,if(isMute) sureMutePermitText else sureMuteForbiddenText,if (isMute) ruleOpenText else ruleForbiddenText))
                list.add(HeartPourSearchBean(4, R.drawable.icon_heart_live_close_mic,if(isMicMute) sureMicOpenText else sureMicCloseText,if (isMicMute) ruleOpenTextMic else ruleForbiddenTextMic))
                list.add(HeartPourSearchBean(2, R.drawable.icon_heart_report, "举报", "投诉反馈不良聊天内容"))
            }
        }

        // Hands the built list, the strategy and the adapter to RecyclerUtils so the rows are
        // displayed.
        RecyclerUtils.setData(list, strategy, adapter)
    }
}
