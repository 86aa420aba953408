/*
 * Shows one topic's title and description above a paged feed of dynamic items, with a presenter
 * doing the data work. On creation it sets up the refresh layout, the list, its divider and
 * adapter, and reads the topic from whichever of the two intent extras was supplied. It then
 * auto-refreshes. A pull calls presenter.refreshData and ends through showData or
 * showRefreshError. Load-more calls presenter.loadData and ends through showRefreshData or
 * showError. Warm toggles are patched into the tapped row in place, and the edit button asks the
 * presenter for the forbid status before opening the release screen.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.DynamicItemListener
import app.dynamic.contract.TopicListContact
import app.dynamic.presenter.TopicListPresenter
import app.dynamic.strategy.DynamicStrategy
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_topic_list.*

class TopicListActivity : MVPActivity<TopicListPresenter>(), TopicListContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener,
    DynamicItemListener {

    // Created in onContentViewSet with this activity as its click listener and topic status on,
    // then passed to RecyclerUtils with every page of data.
    private var strategy: DynamicStrategy? = null
    // Assigned in onContentViewSet, so the later !! uses hold only after that has run.
    private var adapter: FasterAdapter<DynamicItemBean>? = null

    // Set when launched through start; the topic shown is its first entry in topics.
    private var extraData: DynamicItemBean? = null
    // Set when launched through startWithTopic.
    private var extraTopic: TopicBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_topic_list
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {

        StatusBarUtils.setLightMode(this, true)

        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))

        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        recycler_content.setHasFixedSize(true)
        recycler_content.setLayoutManager(LinearLayoutManager(context!!))
        recycler_content.addItemDecoration(DividerDecoration.DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setBackgroundColor(Color.WHITE).setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).build())

        strategy = DynamicStrategy()
        strategy?.setMineDynamicOnClickListener(this)
        strategy?.setTopicStatus(true)

        // The empty view starts disabled so it does not appear while the first refresh is pending;
        // showData and showRefreshError switch it on. The builder's listener routes the adapter's
        // own load-more request to onLoadMore.
        adapter = FasterAdapter.Builder<DynamicItemBean>().emptyEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .setListener { onLoadMore(swipe_layout) }
            .build()

        recycler_content.setAdapter(adapter)
        adapter!!.setOnItemClickListener(this)

        // Each launcher puts only one of the two extras, so normally one branch runs. The cast
        // needs the item to have at least one topic, and its first one must be a TopicBean.
        extraData = intent.getParcelableExtra(EXTRA_BASE_DATA)
        extraData?.let {
            showTopic(it.topics[0] as TopicBean)
        }
        extraTopic = intent.getParcelableExtra(EXTRA_TOPIC_DATA)
        extraTopic?.let {
            showTopic(it)
        }

        // Starts the first fetch only after the adapter exists, because the results are written
        // into it.
        loadPageData()
    }

    override fun startRefresh() {

    }

    // Ends a load-more. A null or empty page marks the list as having no more data, so an empty
    // page stops further paging; any other page just finishes loading.
    override fun showRefreshData(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(data, strategy, adapter!!)
        if (data != null && !data.isEmpty()) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    // Ends the refresh as failed and turns on the adapter's error view.
    override fun showRefreshError(throwable: Throwable?) {
        adapter?.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter?.setErrorEnabled(true)
    }

    // Ends the refresh and replaces the list contents with the new page.
    override fun showData(data: MutableList<DynamicItemBean>?) {
        adapter?.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter!!)
    }

    // Ends the load-more as failed and lets the adapter show its load-more failure state.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter?.loadMoreFailed()
    }

    // Starts the first page load through the refresh layout.
    private fun loadPageData() {
        // autoRefresh fires onRefresh, so the first page goes through the same presenter call as a
        // manual pull. Load-more is turned off for this pass.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // Reads the item from this activity's own adapter, whatever adapter the callback passes in.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val itemBean = adapter!!.getItem(listPosition)
        DynamicDetailActivity.start(this, itemBean, 6)
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        val tag = event.tag
        // A "dynamic_topic" event reloads the page from the first fetch.
        when (tag) {
            "dynamic_topic" -> {
                loadPageData()
            }
        }
    }

    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // The current isHasWarm tells the presenter which way to toggle; the boolean it calls back
        // with goes to handleWarmResult.
        presenter.switchWarm(data.id, data.isHasWarm) {
            handleWarmResult(position, it)
        }
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {

    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {

    }

    private fun showTopic(data: TopicBean) {
        tv_topic_title.text = data.topic
        tv_topic_content.text = data.des

        // Sends the shown topic's id to the presenter with the fixed arguments 5 and true.
        presenter.setLabel(5, true, data.id)
    }

    // Updates the warm count and warm list of the item after a toggle.
    private fun handleWarmResult(pos: Int, success: Boolean) {
        // Warming adds the current user at the head of the warm list. Un-warming removes that
        // user's entry.
        val data = adapter!!.getItem(pos)
        // The callback value is used as the new warm state. For example, true with warmNum 3 gives
        // 4 and puts the current user first in warms. False gives 2 and drops every entry with the
        // user's id.
        if (success) {
            data.warmNum = data.warmNum + 1
            if (data.warms == null) {
                data.warms = mutableListOf()
            }
            data.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
        } else {
            data.warmNum = data.warmNum - 1
            data.warms?.removeAll { it.userId == App.currentUser.userId }
        }
        data.isHasWarm = success
        // Redraws only that row so it shows the new count and list.
        adapter!!.notifyItemChanged(pos)
    }

    @OnClick(R.id.img_back, R.id.edit_topic)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.edit_topic -> {
                // The loading dialog goes up before the forbid check. The callback's true value
                // opens the release screen.
                showLoadingDialog("")
                presenter.userForbid {
                    handleReleaseResult(it)
                }
            }
        }
    }

    // On true, opens ReleaseTopicActivity for the same topic this screen shows. On false, shows a
    // toast and stays here.
    private fun handleReleaseResult(success: Boolean) {
        if (success) {
            extraData?.let {
                ReleaseTopicActivity.start(this, it.topics[0] as TopicBean)
            }
            extraTopic?.let {
                ReleaseTopicActivity.start(this, it)
            }
        } else {
            showToast("您处于禁言模式，暂时不能发布话题")
        }
    }

    companion object {
        const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_TOPIC_DATA = "extra_topic_data"


        @JvmStatic
        fun start(activity: Activity?, bean: DynamicItemBean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        fun startWithTopic(activity: Activity?, bean: TopicBean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

}
