/*
 * Shows mentor evaluations under a row of toggleable label filters. onContentViewSet sets up both
 * lists with FasterAdapter, asks the presenter for the labels and starts an auto refresh, whose
 * onRefresh callback asks the presenter for fresh data. The presenter's callbacks
 * (showEvaluateLabels, showData, showRefreshData, showError and showRefreshError) fill the
 * adapters and close the refresh or load-more state of the SmartRefreshLayout. Tapping a label
 * flips its check flag, rebuilds the filter string, hands it to the presenter and reloads.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.library.flowlayout.FlowLayoutManager
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.bean.EvaluateLabelBean
import app.workbench.adapter.EvaluateLabelAdapter
import app.workbench.adapter.MentorEvaluateAdapter
import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean
import app.workbench.contract2.EvaluatorContract
import app.workbench.presenter2.EvaluatorPresenter
import app.util.DensityUtils
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * description :评价
 *
 */
@SuppressLint("NonConstantResourceId")
class EvaluatorActivity : MVPActivity<EvaluatorPresenter>(), EvaluatorContract.EvaluatorView,
    OnRefreshLoadMoreListener, FasterAdapter.OnItemClickListener {
    @BindView(R.id.titleToolBar)
    lateinit var title: TitleToolBarWhite

    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.recycler_content_type)
    lateinit var recyclerContentType: RecyclerView

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    /**
     * typeAdapter holds the label items, and typeStrategy is the item strategy passed in whenever
     * label items are set.
     */
    private lateinit var typeAdapter: FasterAdapter<EvaluateLabelBean>
    private lateinit var typeStrategy: EvaluateLabelAdapter

    /**
     * evaluateAdapter holds the evaluation rows, and evaluateStrategy is handed to RecyclerUtils
     * each time data arrives.
     */
    private lateinit var evaluateAdapter: FasterAdapter<MentorsEvaluateV2Bean>
    private lateinit var evaluateStrategy: MentorEvaluateAdapter

    /**
     * Left empty because refreshing starts from swipeLayout.autoRefresh() and onRefresh instead.
     */
    override fun startRefresh() {
    }

    override fun showEvaluateLabels(list: List<EvaluateLabelBean>) {
        // Needs onContentViewSet to have built typeAdapter, because reading a lateinit field
        // before it is assigned throws.
        typeAdapter.setItems(list, typeStrategy)
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)
        val flowLayoutManager = FlowLayoutManager()
        recyclerContentType.layoutManager = flowLayoutManager
        typeStrategy = EvaluateLabelAdapter()
        typeAdapter = FasterAdapter.Builder<EvaluateLabelBean>()
            .setOnItemClickListener(this)
            .build()
        recyclerContentType.adapter = typeAdapter

        //初始化SmartRefreshLayout
        this.swipeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setOnLoadMoreListener(this)
        //初始化RecyclerView
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(this)
        recyclerContent.addItemDecoration(
            DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(16f))
                .setBottomOffsetRight(DensityUtils.dpToPx(16f))
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context, R.color.color_eeeeee))
                .build()
        )
        //初始化适配器
        evaluateStrategy = MentorEvaluateAdapter()
        // The adapter's own load-more starts disabled, and showData or showError turn it on. Its
        // listener sends the adapter's load-more to onLoadMore, which calls presenter.loadData().
        evaluateAdapter = FasterAdapter.Builder<MentorsEvaluateV2Bean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setText("还没有评价更新噢～")
                    .setImageRes(R.drawable.icon_course_list_page_empty)
            ).errorView(
                context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setListener { onLoadMore(swipeLayout) }
            .build()
        recyclerContent.adapter = evaluateAdapter
        // Requests the label list, which comes back through showEvaluateLabels.
        presenter.loadEvaluators()
        //自动刷新
        swipeLayout.autoRefresh()

        // Pull-up load-more on the refresh layout is off, so later pages come only through the
        // adapter's load-more listener.
        swipeLayout.setEnableLoadMore(false)
        swipeLayout.setEnableRefresh(true)
    }

    /**
     * A failed page load closes the layout's load-more as unsuccessful and has the adapter show
     * its failure state.
     */
    override fun showError(throwable: Throwable?) {
        evaluateAdapter.setLoadMoreEnabled(true)
        swipeLayout.finishLoadMore(false)
        evaluateAdapter.loadMoreFailed()
    }

    /**
     * Gives data to RecyclerUtils.setData and then closes load-more by size. For example, 10 items
     * finish normally, while a null or empty list counts as 0 and marks that no more data is left.
     */
    override fun showRefreshData(data: MutableList<MentorsEvaluateV2Bean>?) {
        RecyclerUtils.setData(data, evaluateStrategy, evaluateAdapter)
        val size = if (data == null) 0 else data.size
        if (size > 0) {
            swipeLayout.finishLoadMore()
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    /**
     * A successful refresh ends the pull animation, replaces the whole list and enables the
     * adapter's load-more for later pages.
     */
    override fun showData(data: MutableList<MentorsEvaluateV2Bean>?) {
        evaluateAdapter.setLoadMoreEnabled(true)
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(data, evaluateStrategy, evaluateAdapter)
    }

    /**
     * A failed refresh ends the animation as unsuccessful and turns on the adapter's error view.
     */
    override fun showRefreshError(throwable: Throwable?) {
        swipeLayout.finishRefresh(false)
        evaluateAdapter.setErrorEnabled(true)
    }

    override fun onItemClick(
        adapter: FasterAdapter<*>?,
        view: View?,
        listPosition: Int
    ) {
        // Only clicks on labels are handled here, because the evaluation adapter is built without
        // this click listener.
        if (adapter == typeAdapter) {
            typeAdapter.getItem(listPosition).isCheck =
                !typeAdapter.getItem(listPosition).isCheck
            typeAdapter.notifyItemChanged(listPosition)
            // Joins the ids of the checked labels in list order with a trailing comma. For
            // example, if labels with ids 3 and 7 are checked, the result is "3,7,".
            val sb = StringBuilder()
            typeAdapter.getData().forEach {
                if (it.isCheck) {
                    sb.append(it.id).append(",")
                }
            }
            val queryParams = sb.toString()
            presenter.queryEvaluators(queryParams)
            // The query is set before the refresh so that the reload uses the new filter.
            presenter.refreshData()
        }
    }

    override fun layoutId() = R.layout.activity_mine_evaluator
}
