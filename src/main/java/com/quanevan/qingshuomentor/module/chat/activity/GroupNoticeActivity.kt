/*
 * Shows one group's notice. The caller passes a parcelable group bean, and onContentViewSet fills
 * the header image, name, formatted creation time and notice text from it once. Nothing is loaded
 * or refreshed after that.
 */
package com.quanevan.qingshuomentor.module.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import com.quanevan.qingshuomentor.module.bean.GroupDataBean
import app.util.StatusBarUtils
import app.util.TimeUtils
import kotlinx.android.synthetic.main.activity_group_notice.*

/**
 * 群公告
 */
class GroupNoticeActivity : BaseActivity() {

    companion object {
        const val EXTRA_INFO = "extra_info"

        @JvmStatic
        fun start(activity: Activity, id: GroupDataBean) {
            Intent(activity, GroupNoticeActivity::class.java).apply {
                putExtra(EXTRA_INFO, id)
            }.let { activity.startActivity(it) }
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    private var group: GroupDataBean? = null

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // start takes a non-null bean. Opening the screen without this extra makes the !! reads
        // below throw.
        group = intent.getParcelableExtra(EXTRA_INFO)
        ImageLoader.with(this).load(group!!.photoUrl).into(img_header)
        tv_title.text = group!!.name
        // createdAt is shown as a date with hour and minute through TimeUtils.
        tv_time.text = TimeUtils.formatDateHourMinute(group!!.createdAt)
        tv_content.text = group!!.notice
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_notice
    }
}
