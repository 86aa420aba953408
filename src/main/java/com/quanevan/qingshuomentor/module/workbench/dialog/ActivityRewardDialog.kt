/*
 * Shows a full-width dialog pinned to the top of the screen, with a reward image chosen by the
 * plan's service value over a rotating background. It forwards the plan's detail URL, with the
 * device token appended, to a registered listener. The image and animation are set once the
 * content view is set. ButterKnife-bound clicks on the close image or the container either dismiss
 * the dialog or forward the link.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean
import app.util.ScreenUtils

class ActivityRewardDialog(context: Context, val bean: ActivityPlanBean) : BaseDialog(context) {

    override fun layoutId(): Int {
        return R.layout.dialog_activity_reward
    }

    private var activityClickListener: ActivityRewardClickListener? = null

    /**
     * Keeps the first listener only; later calls leave it unchanged.
     */
    fun setActivityRewardClickListener(onClick: ActivityRewardClickListener) {
        if (activityClickListener == null) {
            activityClickListener = onClick
        }
    }

    /**
     * Reward images for service values 1 to 20, indexed by value minus one.
     */
    private val listBg = listOf<Int>(
        R.drawable.icon_activity_reward1, R.drawable.icon_activity_reward2,
        R.drawable.icon_activity_reward3, R.drawable.icon_activity_reward4,
        R.drawable.icon_activity_reward5, R.drawable.icon_activity_reward6,
        R.drawable.icon_activity_reward7, R.drawable.icon_activity_reward8,
        R.drawable.icon_activity_reward9, R.drawable.icon_activity_reward10,
        R.drawable.icon_activity_reward11, R.drawable.icon_activity_reward12,
        R.drawable.icon_activity_reward13, R.drawable.icon_activity_reward14,
        R.drawable.icon_activity_reward15, R.drawable.icon_activity_reward16,
        R.drawable.icon_activity_reward17, R.drawable.icon_activity_reward18,
        R.drawable.icon_activity_reward19, R.drawable.icon_activity_reward20
    )

    override fun onContentViewSet() {
        window!!.apply {
            attributes.width = ScreenUtils.getScreenWidth()
            setGravity(Gravity.TOP)
        }
        // Zero selects a separate image; any other value looks up listBg. For example, 3 gives
        // index 2, which is icon_activity_reward3, so only 0 to 20 map to an image.
        if (bean.serviceCustom == 0) {
            findViewById<ImageView>(R.id.img_detail).setImageResource(R.drawable.icon_activity_reward0)
        } else {
            findViewById<ImageView>(R.id.img_detail).setImageResource(listBg[bean.serviceCustom - 1])
        }

        var animation = AnimationUtils.loadAnimation(context, R.anim.animation_activity_reward_rotate)
        val lin: LinearInterpolator = LinearInterpolator()
        // A linear interpolator keeps the animation at an even rate instead of easing in and out.
        animation.setInterpolator(lin)
        findViewById<ImageView>(R.id.img_bg).startAnimation(animation)

    }

    @OnClick(R.id.img_dismiss, R.id.view_container)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_dismiss -> {
                dismiss()
            }
            R.id.view_container -> {
                // Unlike ActivityDialog, forwarding the link leaves this dialog open; with no
                // listener the tap does nothing.
                activityClickListener?.apply {
                    onDetailClick(bean.activityDetailUrl + "?token=" + App.deviceTokenJson)
                }

            }
        }
    }

    interface ActivityRewardClickListener {
        fun onDetailClick(detailUrl: String)
    }
}
