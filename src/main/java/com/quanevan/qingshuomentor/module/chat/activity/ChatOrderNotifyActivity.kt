/*
 * Shows a pull-to-refresh list of PushCustomContentBean notifications, fed by
 * ChatOrderNotifyPresenter. A pull calls presenter.refreshData and a load-more request calls
 * presenter.loadData. The presenter answers through the show* callbacks, which pass the list to
 * RecyclerUtils with the shared strategy and adapter and then settle the swipe layout's pending
 * state. Tapping an item may open order details.
 */
package com.quanevan.qingshuomentor.module.chat.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean
import app.chat.adapter.ChatOrderNotifyPresenter
import app.chat.adapter.ChatPlatformSystemTipStrategy
import app.chat.contract.ChatOrderNotifyContact
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.recycler.adapter.ItemBinder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_chat_order_notify.*

class ChatOrderNotifyActivity : MVPActivity<ChatOrderNotifyPresenter>(), ChatOrderNotifyContact.View,
    OnRefreshListener, OnLoadMoreListener, ItemBinder.Callback2<PushCustomContentBean> {

    // Built with its empty view off; showData and showRefreshError turn it on, so the empty
    // placeholder appears only after a response.
    private lateinit var adapter: FasterAdapter<PushCustomContentBean>
    // Shared by every RecyclerUtils call and by the click path, so items and clicks use the same
    // strategy.
    private lateinit var strategy: ChatPlatformSystemTipStrategy

    override fun layoutId() = R.layout.activity_chat_order_notify

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        // Throws if the context is null at this point.
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        strategy = ChatPlatformSystemTipStrategy()
        // Item clicks from the strategy are routed to onResult.
        strategy.setListener(this)

        adapter = FasterAdapter.Builder<PushCustomContentBean>()
            .emptyEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context).setTextResource(R.string.notify_order_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setListener { onLoadMore(swipe_layout) }
            .build()

        recycler_content.adapter = adapter
        // Load the first page
        presenter.loadNotifyCount(1)
        // Runs after the first-page load; autoRefresh also fires onRefresh, and load-more is
        // disabled, so only the adapter listener reaches onLoadMore.
        setupSwipeLayout()
    }

    private fun setupSwipeLayout() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun showRefreshData(data: MutableList<PushCustomContentBean?>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A null or empty result is treated as the last page.
        if (data.isNullOrEmpty()) swipe_layout.finishLoadMoreWithNoMoreData()
        else swipe_layout.finishLoadMore()
    }

    // A failed refresh shows the adapter's error view.
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun showData(data: MutableList<PushCustomContentBean?>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // Replaces the whole list, unlike setData in showRefreshData.
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun startRefresh() {

    }

    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        // Puts the adapter into its load-more-failed state.
        adapter.loadMoreFailed()
    }

    override fun onResult(data: PushCustomContentBean) {
        // The JSON in data.data is parsed for every click, before the type check.
        val content = Gson().fromJson<PushCustomContentBean>(data.data, PushCustomContentBean::class.java)
        // Only order notifications of types 7 and 14 open the order details
        when (data.type) {
            7, 14 -> ServiceOrderDetailsActivity.start(this, content.id)
        }
    }
}
