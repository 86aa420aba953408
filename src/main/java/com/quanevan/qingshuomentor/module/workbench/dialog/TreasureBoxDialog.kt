/*
 * Runs a reward dialog in which three treasure boxes enlarge one after another, the user taps one,
 * it shakes, and all three amounts are then revealed with the tapped box highlighted.
 * onContentViewSet posts enlarge steps 250 ms apart through animHandler. A tap reports the index,
 * hides the controls and shakes that box. When the shake ends, the encoded reward is decoded, the
 * amounts are filled in, and a message to resultHandler switches to the opened layout. One
 * MediaPlayer is swapped between the shake and cheer sounds and released on dismiss.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.alibaba.fastjson.JSON

import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean
import app.util.AnimatorUtils
import app.util.Base64Utils
import app.util.ScreenUtils
import app.util.SpanTextBuilder
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView

import java.io.IOException

/**
 * @describe 咨询奖励弹框
 */
@SuppressLint("SetTextI18n")
class TreasureBoxDialog(context: Context, bean: TreasureBoxBean) : BaseDialog(context) {

    private val treasureBean: TreasureBoxBean = bean
    /**
     * Must be set through setTreasureBoxOnClickListener before any click; otherwise the first
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: TreasureBoxOnClickListener
    /**
     * Becomes true on the first box tap, after which the dismiss button counts one reward as used
     * when it computes hasMore.
     */
    private var isBoxSelected = false
    /**
     * Always 0; it is the what of the result message, and resultHandler checks it before updating
     * anything.
     */
    private var completedWhat = 0
    private var ringPlayer: MediaPlayer? = null

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * enlargeBox calls sent from the worker thread still run on that thread.
     */
    private val animHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            enlargeBox(msg.what)
        }
    }

    private val resultHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == completedWhat) {
                findViewById<RelativeLayout>(R.id.rl_open_container1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_open_container2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_open_container3).visibility = View.VISIBLE

                // Rewards left after this one: with count 3 the result is 2, so the more-controls
                // row shows; with count 1 it is 0, so only the award search button shows.
                if (treasureBean.count - 1 != 0) {
                    findViewById<LinearLayout>(R.id.ll_more_controller_container).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_search_award).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_more_controller_container).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_search_award).visibility = View.VISIBLE
                }

                val position = msg.data.getInt("position", 0)
                when (position) {
                    0 -> {
                        findViewById<ImageView>(R.id.img_open_flower1).visibility = View.VISIBLE
                        findViewById<TUIImageView>(R.id.img_open_1).isSelected = true
                    }
                    1 -> {
                        findViewById<ImageView>(R.id.img_open_flower2).visibility = View.VISIBLE
                        findViewById<TUIImageView>(R.id.img_open_2).isSelected = true
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.img_open_flower3).visibility = View.VISIBLE
                        findViewById<TUIImageView>(R.id.img_open_3).isSelected = true
                    }
                }
                findViewById<TextView>(R.id.tv_show_title).text = "恭喜您获得${msg.data.getString("money")}咨询奖励"
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_treasure_box
    }

    override fun onContentViewSet() {
        // Throws if the dialog has no window; only the width attribute is changed, and it is set
        // to the full screen width.
        val params = window!!.attributes
        params.width = ScreenUtils.getScreenWidth()

        findViewById<TextView>(R.id.tv_show_title).text = "您有${treasureBean.count}个咨询奖励待领取"
        setCancelable(false)

        // Box 0 enlarges at once; the worker thread sleeps so that boxes 1 and 2 start about 250
        // ms and 500 ms later.
        animHandler.sendEmptyMessageDelayed(0, 0)
        Thread {
            Thread.sleep(250)
            animHandler.sendEmptyMessageDelayed(1, 0)
            Thread.sleep(250)
            animHandler.sendEmptyMessageDelayed(2, 0)
        }.start()
    }

    @OnClick(R.id.img_select_1, R.id.img_select_2, R.id.img_select_3, R.id.img_dismiss, R.id.img_search_award,
            R.id.img_search_balance, R.id.img_continue_get)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_select_1 -> {
                onClickListener.onSelectBox(0)
                shakeBox(0)
                isBoxSelected = true
            }
            R.id.img_select_2 -> {
                onClickListener.onSelectBox(1)
                shakeBox(1)
                isBoxSelected = true
            }
            R.id.img_select_3 -> {
                onClickListener.onSelectBox(2)
                shakeBox(2)
                isBoxSelected = true
            }
            R.id.img_dismiss -> {
                // Example: with count 1, a dismiss before any tap gives hasMore true; after a tap,
                // the opened box is subtracted and the result is false.
                if (isBoxSelected) {
                    onClickListener.onDismiss(treasureBean.count - 1 != 0)
                } else {
                    onClickListener.onDismiss(treasureBean.count != 0)
                }
                dismiss()
            }
            // Reports hasMore as if the tapped reward were used, then requests the next action;
            // the dialog itself is not dismissed here.
            R.id.img_search_award -> {
                onClickListener.onDismiss(treasureBean.count - 1 != 0)
                onClickListener.onSearchAward()
            }
            R.id.img_search_balance -> {
                onClickListener.onDismiss(treasureBean.count - 1 != 0)
                onClickListener.onSearchBalance()
            }
            R.id.img_continue_get -> {
                onClickListener.onContinueGet()
            }
        }
    }

    /**
     * Loads a fresh enlarge animation for each box. fillAfter keeps the box at its enlarged size
     * after the animation ends, and any position other than 0 or 1 goes to the third box.
     */
    private fun enlargeBox(position: Int) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.enlarge)
        animation.fillAfter = true

        when (position) {
            0 -> findViewById<ImageView>(R.id.img_treasure_box1).startAnimation(animation)
            1 -> findViewById<ImageView>(R.id.img_treasure_box2).startAnimation(animation)
            else -> findViewById<ImageView>(R.id.img_treasure_box3).startAnimation(animation)
        }
        // The end listener is attached to the same Animation object, and only position 2 makes it
        // reveal the select images.
        animation.setAnimationListener(AnimEndListener(position, this))
    }

    /**
     * The title, dismiss and select images stay hidden for the whole shake, so no second box can
     * be tapped; showAnimAfter later brings back the title and dismiss.
     */
    private fun shakeBox(position: Int) {
        findViewById<TextView>(R.id.tv_show_title).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_dismiss).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_select_1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_select_2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_select_3).visibility = View.INVISIBLE

        playRingSound(1)
        // The keyframes swing between +10 and -10 degrees and end at 0, so the box is upright
        // again after 1500 ms.
        val rotation = PropertyValuesHolder.ofFloat("Rotation",
                10f, -10f, 10f, -10f, -10f, 10f, 10f, -10f, 0f)
        val animator = when (position) {
            0 -> ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.img_treasure_box1), rotation)
            1 -> ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.img_treasure_box2), rotation)
            else -> ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.img_treasure_box3), rotation)
        }
        animator.apply {
            duration = 1500
            interpolator = AccelerateInterpolator()
            start()
            addListener(object : AnimatorUtils.AnimatorCallbacks() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    showAllAwardDetails(position, treasureBean.reward)
                    playRingSound(2)
                }
            })
        }
    }

    /**
     * Closed-box containers are hidden and only the chosen opened container is shown. The message
     * posted from a new thread is handled by resultHandler, which shows all three opened
     * containers and the amount title.
     */
    private fun showAnimAfter(listData: List<String>, position: Int) {
        findViewById<TextView>(R.id.tv_show_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_dismiss).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_container1).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_container2).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_container3).visibility = View.INVISIBLE

        when (position) {
            0 -> findViewById<RelativeLayout>(R.id.rl_open_container1).visibility = View.VISIBLE
            1 -> findViewById<RelativeLayout>(R.id.rl_open_container2).visibility = View.VISIBLE
            2 -> findViewById<RelativeLayout>(R.id.rl_open_container3).visibility = View.VISIBLE
        }

        Thread {
            val message = Message()
            message.what = completedWhat
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("money", listData[position])
            message.data = bundle
            resultHandler.sendMessage(message)
        }.start()
    }

    /**
     * The decoded list needs at least three entries, one per box, or the list[2] lookup throws.
     * Each amount gets the unit suffix and setFontSize(11, true) before showAnimAfter runs.
     */
    private fun showAllAwardDetails(position: Int, money: String) {
        // 将数据先后两次解码后解析出来，最终使用的对象类型是一个 String 型集合
        val list = JSON.parseArray(Base64Utils.decode(Base64Utils.decode(money)), String::class.java)
        findViewById<TUITextView>(R.id.tv_open_money1).text = SpanTextBuilder.from(list[0])
                .append("元").setFontSize(11, true).build()
        findViewById<TUITextView>(R.id.tv_open_money2).text = SpanTextBuilder.from(list[1])
                .append("元").setFontSize(11, true).build()
        findViewById<TUITextView>(R.id.tv_open_money3).text = SpanTextBuilder.from(list[2])
                .append("元").setFontSize(11, true).build()

        showAnimAfter(list, position)
    }

    /**
     * Index 1 selects the shake clip and any other value selects the cheer clip; an earlier player
     * is stopped and released first, so at most one clip plays.
     */
    private fun playRingSound(index: Int) {
        if (ringPlayer != null) {
            ringPlayer!!.stop()
            ringPlayer!!.release()
        }
        ringPlayer = MediaPlayer()
        val afd = context.resources.openRawResourceFd(if (index == 1) R.raw.shake else R.raw.cheer)
        try {
            ringPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        ringPlayer!!.isLooping = false
        ringPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        ringPlayer!!.setVolume(1f, 1f)
        ringPlayer!!.prepareAsync()
        ringPlayer!!.setOnPreparedListener { ringPlayer!!.start() }
    }

    override fun dismiss() {
        // Nulling after release keeps a later playRingSound from stopping an already released
        // player.
        ringPlayer?.release()
        ringPlayer = null
        super.dismiss()
    }

    /**
     * onDismiss receives whether rewards remain after this dialog; the other callbacks ask the
     * host for the next step.
     */
    interface TreasureBoxOnClickListener {
        fun onSelectBox(position: Int)
        fun onDismiss(hasMore: Boolean)
        fun onSearchBalance()
        fun onSearchAward()
        fun onContinueGet()
    }

    fun setTreasureBoxOnClickListener(onClick: TreasureBoxOnClickListener) {
        this.onClickListener = onClick
    }

    /**
     * Reveals the results with a reward string supplied by the caller and skips the shake; the
     * string must use the same double-encoded format.
     */
    fun requestOpenBox(position: Int, money: String) {
        showAllAwardDetails(position, money)
    }
}
