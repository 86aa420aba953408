/*
 * Shows the courses the user has studied as a paged list and opens a course's package page on tap.
 * The refresh layout drives the presenter: a pull calls refreshData, a load-more calls loadData,
 * and answers come back through the View callbacks. Refresh results replace the list and close the
 * refresh indicator, while later pages close the load-more indicator.
 */
package com.quanevan.qingshuomentor.module.course.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.adapter.MineCourseItemStrategy
import app.course.contract.MineCourseContact
import app.course.presenter.MineCoursePresenter
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_mine_course.*

/**
 * 我的课程（我的 tab）：我学过的课程，分页；点一门课进入它的课程包。
 */
class MineCourseActivity : MVPActivity<MineCoursePresenter>(), MineCourseContact.View, OnRefreshListener,
    OnLoadMoreListener, FasterAdapter.OnItemClickListener {

    private val strategy = MineCourseItemStrategy()
    private lateinit var adapter: FasterAdapter<CourseBean>

    override fun layoutId(): Int = R.layout.activity_mine_course

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // The adapter's own load-more is off because paging comes from swipe_layout's load-more
        // callback set below.
        adapter = FasterAdapter.Builder<CourseBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setText("还没有学习过课程～").setImageRes(R.drawable.icon_course_list_page_empty))
            .errorView(ImageTextLayout.createHttpFailureLayout(context))
            .setOnItemClickListener(this)
            .build()
        recycler_content.layoutManager = LinearLayoutManager(this)
        recycler_content.adapter = adapter
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        // autoRefresh fires onRefresh, so the first page is requested along the same path as a
        // manual pull.
        swipe_layout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun showData(list: MutableList<CourseBean>?) {
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    override fun showRefreshData(list: MutableList<CourseBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page puts the layout into its no-more-data state instead of plainly
        // ending the load-more.
        if (list.isNullOrEmpty()) swipe_layout.finishLoadMoreWithNoMoreData() else swipe_layout.finishLoadMore()
    }

    override fun showRefreshError(throwable: Throwable?) {
        swipe_layout.finishRefresh(false)
        swipe_layout.finishLoadMore(false)
        // A failed refresh closes both indicators and switches the adapter to its error layout; a
        // failed later page only closes the load-more indicator and keeps the items shown.
        adapter.setErrorEnabled(true)
    }

    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
    }

    override fun onItemClick(itemAdapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val bean = adapter.getItem(listPosition)
        // The tapped bean gets targetId set to its own id before it is handed to the package page.
        bean.targetId = bean.id
        CoursePackageDetailsActivity.start(this, bean)
    }
}
