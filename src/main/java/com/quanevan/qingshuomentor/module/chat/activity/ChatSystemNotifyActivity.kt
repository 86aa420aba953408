/*
 * Shows system push notifications in a pull-to-refresh list and opens a matching screen when a row
 * is tapped. onContentViewSet wires the SmartRefreshLayout listeners and builds the adapter with
 * empty and error views. It then asks the presenter for the notify count and starts an auto
 * refresh. Refresh and load-more gestures go to the presenter, which answers through the View
 * callbacks; these push rows through the shared strategy into the adapter and close the refresh or
 * load-more state. Row taps come back from the strategy to onResult, which decodes the row's JSON
 * payload and routes on its type.
 */
package com.quanevan.qingshuomentor.module.chat.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity
import com.quanevan.qingshuomentor.module.discover.activity.JournalDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.ui.activity.WebActivity
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.chat.adapter.ChatOrderNotifyPresenter
import app.chat.adapter.ChatPlatformSystemTipStrategy
import app.chat.contract.ChatOrderNotifyContact
import app.decoration.RecyclerUtils
import app.network.RetrofitClient
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemBinder
import app.util.ProfileNavigator
import app.util.StatusBarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ChatSystemNotifyActivity : 
    MVPActivity<ChatOrderNotifyPresenter>(),
    ChatOrderNotifyContact.View,
    OnRefreshListener,
    OnLoadMoreListener,
    ItemBinder.Callback2<PushCustomContentBean> {

    /**
     * Binds the notification rows and reports row taps back to this activity. The same instance is
     * passed to every RecyclerUtils call.
     */
    private lateinit var strategy: ChatPlatformSystemTipStrategy
    private lateinit var adapter: FasterAdapter<PushCustomContentBean>

    override fun layoutId() = R.layout.activity_chat_order_notify

    public override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context!!)
        findViewById<TitleToolBarWhite>(R.id.titles).setTitle("系统通知")
        // Registering this activity as the listener is what routes row taps into onResult.
        strategy = ChatPlatformSystemTipStrategy().apply {
            setListener(this@ChatSystemNotifyActivity)
        }

        // The empty layout starts disabled so it does not show before the first response; showData
        // and showRefreshError turn it on. Tapping the error view retries through onLoadMore,
        // which calls presenter.loadData.
        adapter = FasterAdapter.Builder<PushCustomContentBean>()
            .emptyEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.notify_sys_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) }).setListener { onLoadMore(findViewById<SmartRefreshLayout>(R.id.swipe_layout)) }.build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        presenter.loadNotifyCount(2)
        loadPageData()
    }

    private fun loadPageData() {
        // autoRefresh starts the refresh animation and fires onRefresh, so the first fetch goes
        // through presenter.refreshData. Load more is switched off here, and nothing in this class
        // switches it back on.
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
    }

    /**
     * Does nothing here because the first refresh is started by loadPageData.
     */
    override fun startRefresh() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * Hands the rows to RecyclerUtils.setData and then ends the load-more state. Null or empty
     * data ends it with no-more-data, so an empty page stops further load-more attempts.
     */
    override fun showRefreshData(data: MutableList<PushCustomContentBean?>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        if (data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        }
    }

    /**
     * Ends load-more as failed and switches the adapter to its error view, whose tap retries
     * through onLoadMore.
     */
    override fun showError(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter.setErrorEnabled(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    /**
     * Enabling the empty layout before replaceData lets an empty result show the empty view
     * instead of a blank list. replaceData replaces all current rows rather than adding to them.
     */
    override fun showData(data: MutableList<PushCustomContentBean?>?) {
        adapter.setEmptyEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    /**
     * Ends the refresh as failed and shows the error view. The empty layout is enabled here as
     * well, matching showData.
     */
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun onResult(data: PushCustomContentBean) {
        // data.data holds a JSON string that is parsed into a second PushCustomContentBean, which
        // carries the target ids and URLs. data.type then picks the screen, and a type not listed
        // below does nothing.
        val pushMessageBean = Gson().fromJson(data.data, PushCustomContentBean::class.java)
        when (data.type) {
            25 -> WebActivity.start(this, null, pushMessageBean.detailUrl)

            // Within this type, contentType picks the screen. Any value other than 1, 2 or 3 does
            // nothing.
            44 ->

                when (pushMessageBean.contentType) {
                    1 -> JournalDetailActivity.start(this, pushMessageBean.jumpId)

                    // Builds the H5 notice page URL from the base URL, jumpId and the device token
                    // JSON as the token parameter. For example, jumpId 7 gives baseUrl +
                    // "app-h5/#/pages/notice-detail?id=7&token=" followed by the token.
                    2 -> WebActivity.start(
                        this,
                        "公告详情",
                        RetrofitClient.baseUrl + "app-h5/#/pages/notice-detail?id=" + pushMessageBean.jumpId.toString() + "&token=" + App.deviceTokenJson
                    )

                    3 -> CoursePackageDetailsActivity.start(this, pushMessageBean.jumpId)

                    else -> {

                    }
                }


            // Opens a one-to-one chat with the sender. userId is passed both as it is and as a
            // string.
            30 ->
                FaceUserChatActivity.start(
                    this,
                    pushMessageBean.userId,
                    pushMessageBean.imaccount,
                    pushMessageBean.userId.toString()
                )

            // These three types share one target and open the dynamic given by dynamicId.
            21,
            22,
            23 ->
                DynamicDetailActivity.start(
                    this,
                    pushMessageBean.dynamicId
                )


            20 ->
                ProfileNavigator.openProfile(
                    this,
                    pushMessageBean.userId.toString(),
                    3
                )


        }
    }

}
