/*
 * Shows one mentor's journal list in a pull-to-refresh RecyclerView and opens a journal's detail
 * page when a row is tapped. onContentViewSet wires the refresh layout, the list and the adapter,
 * passes the mentor id from the launching intent to the presenter, then starts an automatic
 * refresh. Pull-down goes to presenter.refreshData and load-more goes to presenter.loadData. The
 * presenter answers through the View callbacks: showData and showRefreshError close the refresh
 * state, and showRefreshData and showError close the load-more state.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.discover.activity.JournalDetailActivity
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.discover.adapter.IndexJournalStrategy
import app.mine.contract.MentorJournalListContact
import app.mine.presenter.MentorJournalListPresenterImpl
import com.quanevan.qingshuomentor.ui.activity.LoginActivity
import app.util.DensityUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_qa_dynamic.*

class MentorJournalListActivity : MVPActivity<MentorJournalListPresenterImpl>(),
    MentorJournalListContact.View, OnRefreshListener, OnLoadMoreListener,
    FasterAdapter.OnItemClickListener {
    // Created in onContentViewSet and used by every View callback, so a callback arriving earlier
    // would throw UninitializedPropertyAccessException.
    private lateinit var adapter: FasterAdapter<JournalV2Bean>
    // Passed with the data to RecyclerUtils on both the showData and showRefreshData paths.
    private lateinit var strategy: IndexJournalStrategy

    override fun layoutId(): Int = R.layout.activity_qa_dynamic

    // autoRefresh fires onRefresh through the listener set in onContentViewSet, so this must run
    // after that listener is attached; the layout's own pull-up loading is switched off while
    // pull-down refresh stays on.
    fun loadPageData() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        titleToolBar.setTitle("文章")
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        recycler_content.addItemDecoration(
            DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .setBackgroundColor(Color.WHITE)
                .build()
        )
        strategy = IndexJournalStrategy()
        // The error view is built only when context is non-null, and the adapter's listener calls
        // onLoadMore with the swipe layout, the same entry a pull-up gesture uses.
        adapter = FasterAdapter.Builder<JournalV2Bean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.jounal_mine_null).setImageRes(R.drawable.icon_dynamic_null))
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .setListener { onLoadMore(swipe_layout) }
            .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)
        // A missing extra reaches the presenter as -1; the id is handed over before loadPageData
        // starts the automatic refresh.
        presenter.loadJournalList(intent.getLongExtra(EXTRA_MENTOR_USER_ID_DATA, -1))
        loadPageData()
    }

    override fun startRefresh() {

    }

    // Failed refresh: the spinner stops with a failure result and the adapter's loading is marked
    // done and failed.
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setLoadCompleted(true)
        swipe_layout.finishRefresh(false)
        adapter.loadMoreFailed()
    }

    // Rows go to the adapter first, then a null or empty page tells the layout there is no more
    // data; for example, an empty list ends paging, while a page of three items only ends this
    // load.
    override fun showRefreshData(data: MutableList<JournalV2Bean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        if (data.isNullOrEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    // Answers a refresh: the list content is replaced with data and the refresh spinner stops.
    override fun showData(data: MutableList<JournalV2Bean>?) {
        adapter.setLoadCompleted(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    // Failed load-more: loading ends with a failure flag and the adapter is switched into its
    // error state.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.setErrorEnabled(true)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // Guests get the login prompt and no detail page; the item is read by position from the
    // adapter field, not from the adapters parameter.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(this)
            return
        }
        JournalDetailActivity.start(this, adapter.getItem(listPosition))
    }

    companion object {
        const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"
        @JvmStatic
        fun start(activity: Activity, mentorUserId: Long) {
            MentorJournalListActivity()
            // The mentor id is stored under EXTRA_MENTOR_USER_ID_DATA, which onContentViewSet
            // reads back, and the transition slides the new screen in from the right.
            val intent = Intent(activity, MentorJournalListActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorUserId)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }
}
