/*
 * Shows a pull-to-refresh list of topics that are fetched through the presenter, and opens a
 * topic's own list when a row is tapped. Setup wires the refresh layout and the adapter to this
 * activity and then starts an automatic refresh, which reaches the presenter through onRefresh.
 * The View2 callbacks feed the results back to the screen: showData and showRefreshData fill the
 * rows, and the two error callbacks switch the adapter's error view on. The strategy and adapter
 * are created once in onContentViewSet and every callback uses them, so no callback may run before
 * setup.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.AllTopicContract
import app.dynamic.presenter.TopicPresenter
import app.dynamic.strategy.TopicStrategy
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AllTopicActivity : MVPActivity<TopicPresenter>(), AllTopicContract.View2, OnRefreshLoadMoreListener,
    FasterAdapter.OnItemClickListener {

    private lateinit var strategy: TopicStrategy

    private lateinit var adapter: FasterAdapter<TopicBean>


    /**
     * Starts a refresh with load-more turned off, so on this layout only a pull requests data; the
     * adapter's listener can still call onLoadMore directly.
     */
    private fun loadPageData() {

        findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)

        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setBackgroundColor(
            ContextCompat.getColor(context!!, R.color.color_v2_fff7f7fa)
        )
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(this)

        strategy = TopicStrategy()
        // The adapter's own load-more is disabled. Its empty layout appears when there are no
        // rows, and the error layout is built only when a context is available.
        adapter = FasterAdapter.Builder<TopicBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setText("暂无话题哦～")
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .setListener { onLoadMore(findViewById<SmartRefreshLayout>(R.id.swipe_layout)) }
            .build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter

        loadPageData()
    }

    /**
     * Left empty, because loadPageData's autoRefresh and onRefresh already start the loading.
     */
    override fun startRefresh() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_all_topic
    }


    /**
     * Ends the refresh as failed and turns on both the error state and the empty state.
     */
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setErrorEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter.setEmptyEnabled(true)
    }

    override fun showRefreshData(data: MutableList<TopicBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A null or empty page tells the layout that there is no more data, so it stops offering
        // load-more.
        if (data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        }
    }


    override fun showData(data: MutableList<TopicBean?>?) {
        // Clears any earlier error state before the new rows replace the old ones.
        adapter.setErrorEnabled(false)

        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun showError(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter.setErrorEnabled(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        presenter.loadData()
    }

    override fun onItemClick(adapter1: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Reads the item from the activity's adapter field rather than from adapter1, using
        // listPosition as given.
        val bean: TopicBean = adapter.getItem(listPosition) as TopicBean
        TopicListActivity.startWithTopic(this, bean)
    }
}
