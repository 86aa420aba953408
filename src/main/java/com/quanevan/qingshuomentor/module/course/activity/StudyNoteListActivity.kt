/*
 * Activity that shows the study notes for one id and type, with the data fetched by
 * StudyNoteListPresenter and handed back through the View callbacks. Pull-to-refresh and the
 * adapter's load listener call the presenter. showData finishes a refresh and replaces the list.
 * showRefreshData finishes a load-more and passes the new page to RecyclerUtils.setData. Praise
 * clicks go to presenter.admire, whose callback patches the clicked row in place. An
 * "add_note_success" event triggers a fresh reload.
 */
package com.quanevan.qingshuomentor.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import app.course.adapter.StudyRecordListStrategy
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem
import app.course.contract.StudyNoteListContact
import app.course.presenter.StudyNoteListPresenter
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration.DividerBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@SuppressLint("NonConstantResourceId")
class StudyNoteListActivity : MVPActivity<StudyNoteListPresenter>(), StudyNoteListContact.View, OnRefreshListener, OnLoadMoreListener, StudyRecordListStrategy.StudyRecordOnClickListener, FasterAdapter.OnItemClickListener {

    companion object {

        const val extraIdKey = "extra_extra_id"
        const val extraTypeKey = "extra_type"

        fun start(activity: Activity, id: String, type: Int) {
            // An empty id starts nothing, so the new screen never receives an empty id from this
            // method.
            if (id == "") {
                return
            }
            StudyNoteListActivity()
            activity.startActivity(Intent(activity, StudyNoteListActivity::class.java).putExtra(extraIdKey, id).putExtra(extraTypeKey, type))
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    private lateinit var adapter: FasterAdapter<StudyNoteItem>

    private lateinit var strategy: StudyRecordListStrategy

    private var extraId:String? = null

    private var extraType = 0

    override fun layoutId(): Int = R.layout.activity_study_record_list

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        // If the type extra is missing, the type falls back to -1.
        extraType = intent.getIntExtra(extraTypeKey, -1)
        extraId = intent.getStringExtra(extraIdKey)
        // The presenter must get the id and type before autoRefresh below fires onRefresh. The !!
        // throws if the activity was started without the id extra.
        presenter.init(extraId!!, extraType)
        StatusBarUtils.setLightMode(this, true)
        //设置布局背景色
        swipeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_f8f8f8))
        //设置下拉刷新和上拉加载事件
        swipeLayout.setOnRefreshListener(this as OnRefreshListener)
        swipeLayout.setOnLoadMoreListener(this as OnLoadMoreListener)
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(this)
        recyclerContent.addItemDecoration(DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(20f))
                .setBottomOffsetRight(DensityUtils.dpToPx(20f))
                .setBackgroundColor(Color.WHITE).build())
        strategy = StudyRecordListStrategy()
        strategy.setStudyRecordOnClickListener(this@StudyNoteListActivity)
        // The adapter's own load-more is disabled, and its listener is routed to onLoadMore with
        // the swipe layout, so every page request goes through presenter.loadData.
        adapter = FasterAdapter.Builder<StudyNoteItem>()
                //设置是否支持下拉刷新
                .setLoadMoreEnabled(false)
                //设置空页面
                .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.note_null).setImageRes(R.drawable.icon_course_list_page_empty))
                //设置错误页面
                .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
                //设置条目点击回调
                .setOnItemClickListener(this@StudyNoteListActivity)
                .setListener { onLoadMore(swipeLayout) }
                .build()
        recyclerContent.adapter = adapter
        // autoRefresh calls onRefresh, which loads the first page. The swipe layout's load-more
        // gesture is then switched off and only pull-to-refresh stays enabled.
        swipeLayout.autoRefresh()
        swipeLayout.setEnableLoadMore(false)
        swipeLayout.setEnableRefresh(true)
    }

    @OnClick(2131296736)
    fun onClicked() {
        // Without an id there is nothing to attach a new note to, so the click does nothing.
        if (extraId != null) {
            EditStudyRecordActivity.start(this, extraType, extraId!!)
        }
    }

    override fun onEventReceived(event: Event<*>?) {
        // The !! throws if a null event is delivered.
        if ("add_note_success" == event!!.tag) {
            presenter.refreshData()
        }
    }

    /**
     * The refresh is finished as failed, and both the empty and error states are switched on so
     * the adapter can show the failure layout.
     */
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        //停止下拉刷新
        swipeLayout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun showRefreshData(data: MutableList<StudyNoteItem>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A null or empty page marks the end of the data, so no further load-more is offered.
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData()
        } else {
            swipeLayout.finishLoadMore()
        }
    }

    override fun startRefresh() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * This is the callback for a completed refresh. The whole list is replaced, and the empty
     * layout is allowed when the result is empty.
     */
    override fun showData(data: MutableList<StudyNoteItem>?) {
        adapter.setEmptyEnabled(true)
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    /**
     * A failed page load finishes the load-more as failed and marks the adapter's load-more as
     * failed.
     */
    override fun showError(throwable: Throwable?) {
        swipeLayout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onHeadClick(data: StudyNoteItem) {
    }

    override fun onPraiseClick(data: StudyNoteItem, position: Int) {
        // The request value is chosen from the current state. With hasAdmire 0 the request sends
        // 2, and any other value sends 1.
        var hasAdmire = 1
        if (data.hasAdmire == 0) {
            hasAdmire = 2
        }
        val id = data.id
        presenter.admire(id!!, hasAdmire) { item ->
            updatePraiseState(position, data,item)
        }
    }

    /**
     * The row is refetched by position from the adapter. Only hasAdmire, count and photoUrl
     * change, and count and photoUrl come from the item returned by the server.
     */
    private fun updatePraiseState(position : Int, data : StudyNoteItem,item: StudyNoteItem){
        val listItem = adapter.getItem(position) as StudyNoteItem
        // The new state is derived from data.hasAdmire as it is when the callback runs. For
        // example, 0 becomes 1 and 1 becomes 0.
        listItem.hasAdmire = if (data.hasAdmire == 0) 1 else 0
        listItem.count = item.count
        listItem.photoUrl = item.photoUrl
        adapter.notifyItemChanged(position)
    }

    override fun onItemClick(adapter1: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // This uses the activity's own adapter rather than the adapter1 parameter. The !! throws
        // if there is no item at that position.
        val item = this@StudyNoteListActivity.adapter.getItem(listPosition)!!
        StudyNoteDetailsActivity.start(this@StudyNoteListActivity,item)
    }
}
