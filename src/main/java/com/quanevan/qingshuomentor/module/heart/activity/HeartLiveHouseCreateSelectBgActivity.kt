/*
 * Shows a three-column grid of live-room backgrounds so the user can pick one, starting from the
 * background passed in through the launch intent. On creation the presenter is asked to load the
 * backgrounds, and its showBackgrounds reply checks the entry whose photoUrl matches the incoming
 * one before handing the list to the adapter. Item clicks move the single checked flag and replace
 * baseInfo, the shared selection state. Confirm posts baseInfo on the event bus under the tag
 * extra_bg_url and closes the screen.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBean

import app.analytics.AppEventBus
import h.q.a.m.f.adapter.LiveBgAdapter
import h.q.a.m.f.contact.LiveHouseCreateSelectBgContact
import app.heart.presenter.HeartLiveHouseCreateSelectBgPresenter
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import kotlinx.android.synthetic.main.activity_heart_live_house_create_select_bg.*

class HeartLiveHouseCreateSelectBgActivity : MVPActivity<HeartLiveHouseCreateSelectBgPresenter>(), LiveHouseCreateSelectBgContact.View2, FasterAdapter.OnItemClickListener {
    // Current selection: it starts as the intent extra, is replaced by each item click, and is
    // posted on confirm; null means nothing has been chosen yet.
    private var baseInfo: HeartLiveBgBean? = null
    private lateinit var adapter: FasterAdapter<HeartLiveBgBean>
    private lateinit var strategy: LiveBgAdapter

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)
        baseInfo = intent.getParcelableExtra(EXTRA_BASE_DATA)

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = GridLayoutManager(this, 3)

        adapter = FasterAdapter.Builder<HeartLiveBgBean>()
                .setOnItemClickListener(this).build()

        strategy = LiveBgAdapter()
        recycler_content.adapter = adapter

        // The dialog is shown before the request, and showBackgrounds is the presenter's reply to
        // it.
        showLoadingDialog("")
        presenter.loadBackgrounds()
    }

    // Matching is by photoUrl only, so if no entry matches, nothing is checked; with duplicate
    // URLs, find checks only the first one.
    override fun showBackgrounds(bgList: List<HeartLiveBgBean>) {
        // mark the background passed in as the current selection
        baseInfo?.run { bgList.find { it.photoUrl == photoUrl }?.run { check = true } }
        RecyclerUtils.replaceData(bgList, strategy, adapter)
    }

    override fun layoutId() = R.layout.activity_heart_live_house_create_select_bg

    @OnClick(R.id.img_close, R.id.tv_confirm)
    fun onClick(view: View) {
        if (view.id == R.id.img_close) {
            finish()
        } else if (view.id == R.id.tv_confirm) {
            // This is only reached when no bean came with the intent and no item has been clicked.
            if (baseInfo == null) {
                showToast(getString(R.string.please_select_bg))
                return
            }
            AppEventBus.postTagWithBody("extra_bg_url", baseInfo)
            finish()
        }
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, position: Int) {
        baseInfo = this.adapter.getItem(position)
        // Clearing every flag first keeps at most one item checked; for example, clicking position
        // 2 after position 0 unchecks 0 and checks 2.
        for (baseModel in this.adapter.data) {
            baseModel.check = false
        }
        this.adapter.getItem(position).check = true
        this.adapter.notifyDataSetChanged()
    }

    companion object {
        const val EXTRA_BASE_DATA: String = "extra_base_data"


        fun launch(activity: Activity?, bean: HeartLiveBgBean?) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, HeartLiveHouseCreateSelectBgActivity::class.java)
            // The bean may be null, in which case the grid opens with nothing checked and confirm
            // needs a click first.
            intent.putExtra(EXTRA_BASE_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

}
