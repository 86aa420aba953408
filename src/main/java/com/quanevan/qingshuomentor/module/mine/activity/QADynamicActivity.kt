/*
 * Shows one mentor's Q&A feed in a list that can be pulled to refresh. The mentor id from the
 * launching intent and label 7 are passed to the presenter, and then an automatic refresh asks it
 * for data. The presenter answers through the View2 callbacks: showData replaces the list and ends
 * the refresh, showRefreshData adds items and ends load-more, and the two error callbacks mark
 * whichever of these failed. Taps open the detail or topic screens, a praise toggle updates the
 * cached item once the presenter reports the new state, and an event tagged "dynamic_qa" starts
 * the refresh again.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.module.dynamic.presenter.DynamicPresenterImpl
import app.dynamic.strategy.QADynamicStrategy
import com.quanevan.qingshuomentor.ui.activity.LoginActivity
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 问答动态
 */
class QADynamicActivity : MVPActivity<DynamicPresenterImpl>(), DynamicContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {

    /**
     * Both are created in onContentViewSet, and the later callbacks force-unwrap them, so none of
     * those callbacks may run before it.
     */
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    private var strategy: QADynamicStrategy? = null

    /**
     * autoRefresh ends up in onRefresh and so in presenter.refreshData. Load-more stays switched
     * off on the layout, so pulling to refresh is the only gesture it offers here.
     */
    private fun loadPageData() {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
    }


    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        findViewById<TitleToolBarWhite>(R.id.titleToolBar).setTitle("问答")
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        // getContext()!! throws if no context is available at this point.
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(getContext()!!)
        strategy = QADynamicStrategy()
        strategy!!.setOnClickListener(this)
        // The empty layout appears only after setEmptyEnabled(true). The builder's listener sends
        // the adapter's own load-more request to onLoadMore, and so to presenter.loadData.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(getContext())
                .setTextResource(R.string.dynamic_null)
                .setImageRes(R.drawable.icon_follow_null))
            .errorView(getContext()?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this).setListener { onLoadMore(findViewById<SmartRefreshLayout>(R.id.swipe_layout)) }.build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        adapter!!.setOnItemClickListener(this)
        // The presenter is given its label and mentor id before loadPageData triggers the first
        // request.
        presenter.setLabel(7, false)
        // The !! throws if the extra is missing. start() always puts it into the intent.
        val userId = intent.getStringExtra(EXTRA_MENTOR_USER_ID)!!
        presenter.setMentorUserId(userId)
        loadPageData()
    }

    override fun intentChatPage(data: UserSigBean) {}

    /**
     * When a refresh fails, both the empty view and the error view are enabled, and the refresh
     * indicator is closed as unsuccessful.
     */
    override fun showRefreshError(throwable: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        if (event.tag == "dynamic_qa") {
            loadPageData()
        }
    }

    /**
     * A null or empty page puts the layout into its no-more-data state, which stops further
     * load-more requests. Any non-empty page just closes the loading indicator.
     */
    override fun showRefreshData(data: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(data, strategy, adapter!!)
        if (data != null && data.isNotEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun showConfirmDialog(msg: String, userId: String) {}

    /**
     * The incoming list replaces whatever the adapter holds, and the refresh indicator is closed.
     */
    override fun showData(data: MutableList<DynamicItemBean?>?) {
        adapter!!.setEmptyEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter!!)
    }

    /**
     * Load-more failures are marked both on the layout and on the adapter, so each can show its
     * failed state.
     */
    override fun showError(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter!!.loadMoreFailed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun startRefresh() {}

    /**
     * listPosition is used directly as the adapter item index.
     */
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val dynamicItemBean = adapter!!.getItem(listPosition)
        DynamicDetailActivity.start(this, dynamicItemBean, 1)
    }



    /**
     * Guests are sent to the login prompt and the presenter is never called.
     */
    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(this)
            return
        }
        presenter.switchWarm(data.id, data.isHasWarm) {
            val item = adapter!!.getItem(position)
            // it is the new warm state. On true the current user goes to the head of warms. On
            // false the current user's entry is removed wherever it sits in the list.
            if (it) {
                // For example, a count of 5 becomes 6, and the current user's avatar is inserted
                // at index 0.
                item.warmNum += 1
                item.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
            } else {
                item.warmNum -= 1
                item.warms.removeAll { warm -> warm.userId == App.currentUser.userId }
            }
            item.isHasWarm = it
            adapter!!.notifyItemChanged(position)
        }
    }

//点击话题
    override fun onItemClick(data: DynamicItemBean, position: Int) {
        // The item is read again from the adapter at this position, rather than taken from the
        // data parameter.
        val itemAtPosition = adapter!!.getItem(position)
        TopicListActivity.start(this,itemAtPosition)
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {}

    override fun layoutId(): Int {
        return R.layout.activity_qa_dynamic
    }

    companion object {

        /**
         * start() writes this key and onContentViewSet reads it.
         */
        const val EXTRA_MENTOR_USER_ID = "extra_mentor_user_id_data"

        @JvmStatic
        fun start(activity: Activity, mentorId: String) {
            val intent = Intent(activity, QADynamicActivity()::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID, mentorId)
            activity.startActivity(intent)
            // Overrides the default transition with a slide in from the right.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

}
