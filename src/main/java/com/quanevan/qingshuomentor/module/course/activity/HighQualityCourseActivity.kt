/*
 * Shows a course list filtered by a horizontal row of category tabs, with a presenter doing the
 * loading and calling back through the contract's View methods. onContentViewSet wires three
 * RecyclerViews to FasterAdapters and asks the presenter for categories using the id from the
 * launching intent. When categories arrive, or when a tab is tapped, the chosen category's id
 * becomes the presenter's content type before refreshData is called. One callback replaces the
 * course list and closes the refresh animation. The other hands its data to RecyclerUtils.setData
 * and closes the load-more animation.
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
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.course.adapter.MineCourseItemStrategy
import app.course.adapter.MineCourseTypeItemStrategy
import app.course.adapter.MineCourseTypeStrategy
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeItemBean
import app.course.contract.HighQualityCourseContact
import app.course.presenter.HighQualityCoursePresenter
import app.util.DensityUtils
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration.DividerBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@SuppressLint("NonConstantResourceId")
class HighQualityCourseActivity : MVPActivity<HighQualityCoursePresenter>(), HighQualityCourseContact.View,
    OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {


    /**
     * Each strategy below is passed to RecyclerUtils together with the adapter declared after it,
     * so the two must stay paired.
     */
    private lateinit var typeItemStrategy :MineCourseTypeItemStrategy
    private lateinit var typeItemAdapter :FasterAdapter<MineCourseTypeItemBean>
    private lateinit var typeStrategy: MineCourseTypeStrategy
    private lateinit var typeAdapter: FasterAdapter<MineCourseTypeBean>
    private lateinit var courseStrategy:MineCourseItemStrategy
    private lateinit var courseAdapter:FasterAdapter<CourseBean>

    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.recycler_content_type)
    lateinit var recyclerContentType: RecyclerView

    @BindView(R.id.recycler_content_type_item)
    lateinit var recyclerContentTypeItem: RecyclerView

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    override fun layoutId(): Int {
        return R.layout.activity_high_quality_course
    }

    override fun startRefresh() {
    }

    /**
     * Example: for tabs [A with id 5, B], A is flagged checked, the presenter gets "5" as the
     * content type, and a course refresh starts. An empty list sets no content type and requests
     * no courses, so the course list stays as it was.
     */
    override fun showCourseTypes(listType: List<MineCourseTypeBean>) {
        RecyclerUtils.replaceData(listType, typeStrategy, typeAdapter)
        if(listType.isNotEmpty()) {
            listType[0].isCheck = true
            val id = listType[0].id
            presenter.setContentType(id.toString())
            presenter.refreshData()
        }
    }

    /**
     * This is the only user gesture still enabled on swipeLayout, because pull-down refresh is
     * turned off at the end of setup.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)

        (findViewById<View>(R.id.titleToolBar) as TitleToolBarWhite).setTitle("全部课程")

        swipeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_f8f8f8))

        //绑定下拉刷新控件
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setOnLoadMoreListener(this)

        recyclerContent.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerContent.setLayoutManager(layoutManager)

        val dividerDecoration = DividerBuilder()
            .setBottomWidth(DensityUtils.DP_0_5)
            .setBottomOffsetLeft(DensityUtils.dpToPx(20f))
            .setBottomOffsetRight(DensityUtils.dpToPx(20f))
            .setBackgroundColor(Color.WHITE)
            .build()
        recyclerContent.addItemDecoration(dividerDecoration)

        // Load-more starts disabled on the adapter. showData and showError switch it on later.
        courseStrategy = MineCourseItemStrategy()
        courseAdapter = FasterAdapter.Builder<CourseBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setText("还没有课程更新噢～").setImageRes(R.drawable.icon_course_list_page_empty))
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recyclerContent.setAdapter(courseAdapter)
        // All three adapters share this activity as their click listener. onItemClick tells them
        // apart by reference.
        courseAdapter.setOnItemClickListener(this)

        //分类
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerContentType.setLayoutManager(linearLayoutManager)

        typeStrategy = MineCourseTypeStrategy()
        typeAdapter = FasterAdapter.Builder<MineCourseTypeBean>().build()
        typeAdapter.setOnItemClickListener(this)
        recyclerContentType.setAdapter(typeAdapter)

        //分组
        val typeItemLayoutManager = LinearLayoutManager(this)
        typeItemLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerContentTypeItem.setLayoutManager(typeItemLayoutManager)

        typeItemStrategy = MineCourseTypeItemStrategy()
        typeItemAdapter = FasterAdapter.Builder<MineCourseTypeItemBean>().build()
        typeItemAdapter.setOnItemClickListener(this)
        recyclerContentTypeItem.setAdapter(typeItemAdapter)

        // getStringExtra returns null when the caller did not put EXTRA_ID, and that null is
        // passed straight to the presenter.
        presenter.getHighQualityType(intent.getStringExtra(EXTRA_ID))
        //禁用自带的刷新
        swipeLayout.setEnableRefresh(false)
        swipeLayout.setEnableLoadMore(true)
    }

    override fun showError(throwable: Throwable?) {
        // Re-enables adapter load-more and marks the pending load-more as failed, then switches
        // the adapter to the error view built in setup.
        courseAdapter.isLoadMoreEnabled = true
        swipeLayout.finishLoadMore(false)
        courseAdapter.setErrorEnabled(true)
    }

    override fun showRefreshData(data: MutableList<CourseBean>?) {
        RecyclerUtils.setData(data, courseStrategy, courseAdapter)
        // A null or empty page ends load-more with no more data, so the footer stops firing
        // onLoadMore. Any other result just closes the footer.
        if(data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData()
        }
        else {
            swipeLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * Replaces the whole course list and closes a pending refresh animation, leaving any load-more
     * state untouched.
     */
    override fun showData(data: MutableList<CourseBean>?) {
        courseAdapter.isLoadMoreEnabled = true
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(data, courseStrategy, courseAdapter)
    }

    override fun showRefreshError(throwable: Throwable?) {
        // Only the refresh animation is closed here. Load-more state is left as it was, unlike
        // showError.
        swipeLayout.finishRefresh(false)
        courseAdapter.setErrorEnabled(true)
    }

    override fun onItemClick(itemAdapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (itemAdapter == typeAdapter) {
            // The loading dialog is opened here; this method does not hide it, so the callbacks
            // that follow refreshData are where it would be closed.
            showLoadingDialog("")

            // Every flag is cleared before one is set, so exactly one tab is checked.
            // notifyDataSetChanged then redraws all tabs with their new state.
            for (mineCourseTypeBean in typeAdapter.data) {
                mineCourseTypeBean.isCheck = false
            }
            typeAdapter.getItem(listPosition).isCheck = true
            typeAdapter.notifyDataSetChanged()

            val id = typeAdapter.getItem(listPosition).id
            presenter.setContentType(id.toString())
            presenter.refreshData()
        }
        else if (itemAdapter == typeItemAdapter) {

        }
        else if (itemAdapter == courseAdapter) {
            val bean = courseAdapter.getItem(listPosition)
            // targetId is overwritten with the course's own id on the shared bean before it is
            // handed to the detail screen.
            bean.targetId = bean.id
            CoursePackageDetailsActivity.start(this, bean)
        }
    }


    companion object {

        const val EXTRA_ID = "extra_id"
        const val EXTRA_NAME = "extra_name"

        /**
         * EXTRA_ID is what onContentViewSet reads to fetch categories. The slide animation is
         * applied right after startActivity so it covers this transition.
         */
        fun start(activity: Activity, id: String, showName: String) {
            val intent = Intent(activity, HighQualityCourseActivity()::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_NAME, showName)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

}
