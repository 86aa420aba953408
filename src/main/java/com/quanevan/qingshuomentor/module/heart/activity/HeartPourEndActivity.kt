/*
 * Shows the summary screen after a pour session ends, filling the listener count, love count,
 * elapsed time, mentor avatar and mentor name from the parcelable passed in the launch intent.
 * After the views are filled, the presenter is asked to end the session by its id. The only action
 * is the back button, which closes the screen. launch builds the intent with the bean and plays a
 * slide-in transition.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean

import h.q.a.m.f.contact.PourEndContact
import app.heart.presenter.HeartLiveHouseEndPresenter
import app.util.StatusBarUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import kotlinx.android.synthetic.main.activity_heart_pour_end.*

@SuppressLint("NonConstantResourceId")
class HeartPourEndActivity : MVPActivity<HeartLiveHouseEndPresenter>(), PourEndContact.View2 {
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)
        var liveEndBean = intent.getParcelableExtra<HeartLiveEndBean>(EXTRA_HEART_LIVE_INFO)
        tv_audit_num.text = liveEndBean?.listenerCount
        tv_love_num.text = liveEndBean?.loveCount
        // The second field is multiplied by 1000 to give milliseconds before formatting; for
        // example, 90 becomes 90000.
        tv_pour_time.text = TimeFormatter.formatClockTime(liveEndBean?.second!! * 1000L)
        ImageLoader2.load(context, img_mentor_header, liveEndBean.userPhotoUrl)
        tv_mentor_name.text = liveEndBean.userNickname

        // The id from the same bean is converted to Long for the presenter's end request.
        presenter.endPour(liveEndBean.id.toLong())
    }

    @OnClick(R.id.btn_back_to)
    fun onClick() {
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_heart_pour_end
    }

    companion object {
        const val EXTRA_HEART_LIVE_INFO: String = "extra_heart_live_info"

        /**
         * A null activity makes launch return without starting anything or playing the transition.
         */
        fun launch(activity: Activity?, data: HeartLiveEndBean) {
            if (activity == null) {
                return
            }

            val intent = HeartPourEndActivity()

            activity.startActivity(Intent(activity, HeartPourEndActivity::class.java).
            putExtra(EXTRA_HEART_LIVE_INFO, data))

            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }
}
