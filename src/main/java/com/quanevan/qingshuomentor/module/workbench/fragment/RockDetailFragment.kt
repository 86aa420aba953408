/*
 * A screen listing rocket-fragment detail records of one type, with a line of counts above the
 * list and a 7, 15 or 30 day range picker. The type comes from the fragment arguments and is read
 * in onViewCreated, which builds the adapter and list and then calls autoRefresh, so onRefresh
 * asks the presenter for the first page. The presenter reports back through the view callbacks,
 * which fill the adapter through RecyclerUtils and close the refresh or load-more state. Choosing
 * a range re-queries the counts and refreshes the list.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.workbench.adapter.RocketDetailChildStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.RockDetailChildBean
import app.workbench.contract2.RockDetailChildContract
import app.workbench.presenter2.RockDetailChildPresenter
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_rocket_detail_child.*

/**
 * Desc:火箭碎片明细界面
 */
@SuppressLint("NonConstantResourceId", "SetTextI18n")
class RockDetailFragment : MVPFragment<RockDetailChildPresenter>(),
    RockDetailChildContract.RockDetailChildView,
    OnRefreshLoadMoreListener {
    // Set in onViewCreated; the data callbacks use it and adapter to fill the list, so they must
    // come after that setup.
    private lateinit var strategy: RocketDetailChildStrategy
    private lateinit var adapter: FasterAdapter<RockDetailChildBean>
    override fun layoutId(): Int = R.layout.fragment_rocket_detail_child
    // Holds "0" only until onViewCreated replaces it with the argument that showRockDetailChildren
    // branches on.
    private var extraType = "0"

    companion object {
        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun newInstance(type: String): RockDetailFragment {
            val arguments = Bundle()
            arguments.putString(EXTRA_TYPE, type)
            val fragment = RockDetailFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extraType = arguments!!.getString(EXTRA_TYPE)!!
        // Starts with the 30 day range, which matches the "最近30天" option under tv_3.
        presenter.queryRockDetail(extraType, 30)

        strategy = RocketDetailChildStrategy()
        adapter = FasterAdapter.Builder<RockDetailChildBean>().setLoadMoreEnabled(false)
            .errorView(ImageTextLayout.createHttpFailureLayout(context!!))
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setImageRes(R.drawable.icon_dynamic_null).setText("咦~还没有明细哦~")
            ).setListener { onLoadMore(swipe_layout) }.build()

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(activity)
        recycler_content.adapter = adapter

        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        // autoRefresh fires onRefresh, which loads the first page through the presenter.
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

    // Null counts are printed as "null" by the string templates; for example type "2" with
    // acquireNum "5" shows "获得5个 ".
    override fun showRockDetailChildren(usedNum: String?, overdueNum: String?, acquireNum: String?) {

        // 类型 "0" 显示全部数量，"2" 只显示获得数量，其余只显示使用数量
        if (extraType == "0"){
            tv_show_number.text = "获得${acquireNum}个   使用${usedNum}个   过期${overdueNum}个"
        } else if (extraType =="2"){
            tv_show_number.text = "获得${acquireNum}个 "
        }else {
            tv_show_number.text = "使用${usedNum}个"
        }

    }

    override fun showData(data: MutableList<RockDetailChildBean>?) {
        // Ends the refresh state and replaces the adapter's data.
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun showRefreshData(data: MutableList<RockDetailChildBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A batch of 10 or more keeps load-more open; with 7 items, or null or empty, the footer
        // is set to no more data.
        if (!data.isNullOrEmpty() && data.size >= 10) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun showError(throwable: Throwable?) {
        // Ends load-more as failed in both the adapter and the swipe layout.
        adapter.loadMoreFailed()
        swipe_layout.finishLoadMore(false)
    }

    override fun showRefreshError(throwable: Throwable?) {
        swipe_layout.finishRefresh(false)
        // Ends the refresh as failed and turns on the adapter's error view.
        adapter.setErrorEnabled(true)
    }

    override fun startRefresh() {
    }

    @OnClick(R.id.ll_time_check, R.id.tv_1, R.id.tv_2, R.id.tv_3)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_time_check -> {
                // Shows the range options; each option below hides them again.
                ll_time_container.visibility = View.VISIBLE
            }

            R.id.tv_3 -> {
                ll_time_container.visibility = View.GONE
                // Each option re-queries with the type from the arguments and its day count, then
                // refreshes the list and updates the label to match.
                presenter.queryRockDetail(arguments!!.getString(EXTRA_TYPE)!!, 30)
                swipe_layout.autoRefresh()
                tv_time_check.text = "最近30天"
            }

            R.id.tv_2 -> {
                ll_time_container.visibility = View.GONE
                presenter.queryRockDetail(arguments!!.getString(EXTRA_TYPE)!!, 15)
                swipe_layout.autoRefresh()
                tv_time_check.text = "最近15天"
            }

            R.id.tv_1 -> {
                ll_time_container.visibility = View.GONE
                presenter.queryRockDetail(arguments!!.getString(EXTRA_TYPE)!!, 7)
                swipe_layout.autoRefresh()
                tv_time_check.text = "最近7天"
            }

        }
    }


}
