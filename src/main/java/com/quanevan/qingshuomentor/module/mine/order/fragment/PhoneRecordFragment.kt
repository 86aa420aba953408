/*
 * A fragment that shows a paged list of phone records for one user, with pull-to-refresh and
 * load-more, optionally narrowed to a date range picked in TimeSelectActivity. newInstance stores
 * userId and fromOrder in the arguments, and onViewCreated reads them back. It then calls
 * presenter.prepare with empty dates, and autoRefresh reaches onRefresh and presenter.refreshData.
 * The presenter replies through the View2 callbacks: showData ends a refresh and replaces the
 * list, showRefreshData ends a load-more, the two error callbacks close whichever request failed,
 * and showRecordUpdated sets the total duration. prepare must always run before refreshData so the
 * query uses the current filter.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.mine.order.activity.TimeSelectActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecordBean
import app.mine.order.contacts.PhoneRecordContacts
import app.mine.order.presenter.PhoneRecordPresenter
import app.mine.order.item.PhoneRecordStrategy
import app.util.ActivityNavigator
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.view.PFMTextView
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@SuppressLint("NonConstantResourceId,SetTextI18n")
class PhoneRecordFragment : MVPFragment<PhoneRecordPresenter>(), PhoneRecordContacts.View2,
    OnRefreshLoadMoreListener {


    private lateinit var phoneRecordStrategy: PhoneRecordStrategy
    private lateinit var adapter: FasterAdapter<PhoneRecordBean>

    /**
     * Stays -1 until onViewCreated reads the arguments, so it is not valid before then.
     */
    private var userId = -1L
    private var fromOrder = false

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    override fun onEventReceived(event: Event<*>) {
        // The body is either "start&end", read as ten characters, a separator at index 10 and the
        // end from index 11, or a single date. A single date is passed as the start with an empty
        // end, and the label shows it as both ends.
        if (event.tag == "time_select_callback") {
            // 时间选中回调
            val time = event.body as String
            if (time.contains("&")) {
                val startTime = time.substring(0, 10)
                val endTime = time.substring(11)
                presenter.prepare(startTime, endTime, userId, fromOrder)
                requireView().findViewById<TextView>(R.id.tv_time).text = "$startTime 至 $endTime"
            } else {
                presenter.prepare(time, "", userId, fromOrder)
                requireView().findViewById<TextView>(R.id.tv_time).text = "$time 至 $time"
            }
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            // This follows prepare, as on first show, where autoRefresh leads to
            // onRefresh and then refreshData.
            presenter.refreshData()
        }
    }

    @OnClick(R.id.tv_select_time)
    fun onClick() {
        ActivityNavigator.openActivity(activity, TimeSelectActivity::class.java, true)
    }

    /**
     * Empty because the first load is started by swipeLayout.autoRefresh in onViewCreated.
     */
    override fun startRefresh() = Unit

    override fun layoutId(): Int = R.layout.fragment_phone_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeLayout.setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ViewGroup>(R.id.swipe_layout)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        phoneRecordStrategy = PhoneRecordStrategy()
        // The adapter's load-more listener feeds into the same onLoadMore as the swipe layout. It
        // starts disabled and is switched on only after the first refresh succeeds or fails, so no
        // page request can come before the first one.
        adapter = FasterAdapter.Builder<PhoneRecordBean>()
            .setListener { onLoadMore(swipeLayout) }
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.mine_phone_record_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .build()
        requireView().findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        // Throws if the fragment was made without arguments, so create it through newInstance.
        userId = arguments!!.getLong(ARG_USER_ID, -1L)
        fromOrder = arguments!!.getBoolean(ARG_FROM_ORDER, false)
        // Starts with no date filter; this must come before autoRefresh, which leads to
        // refreshData.
        presenter.prepare("", "", userId, fromOrder)
        swipeLayout.autoRefresh()
        // The swipe layout's own load-more is turned off, so further pages are requested only
        // through the adapter's listener.
        swipeLayout.setEnableLoadMore(false)
        swipeLayout.setEnableRefresh(true)
    }

    override fun showData(data: MutableList<PhoneRecordBean>?) {
        adapter.setLoadMoreEnabled(true)
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(data, phoneRecordStrategy, adapter)
    }

    /**
     * 加载更多数据
     */
    override fun showRefreshData(data: MutableList<PhoneRecordBean>?) {
        RecyclerUtils.setData(data, phoneRecordStrategy, adapter)
        // A null or empty page puts the layout in its no-more-data state, which ends paging.
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData()
        } else {
            swipeLayout.finishLoadMore()
        }
    }

    /**
     * 加载异常
     */
    override fun showError(throwable: Throwable?) {
        // Passing false marks the load-more as failed rather than finished, and the adapter shows
        // its own failure state.
        swipeLayout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun showRefreshError(throwable: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        swipeLayout.finishRefresh(false)
        // A failed refresh shows the empty layout in place of the list.
        adapter.setEmptyEnabled(true)
    }

    /**
     * 刷新数据
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun showRecordUpdated(second: Long) {
        // The value is in seconds and the formatter takes milliseconds, so 90 becomes 90000 before
        // formatting.
        requireView().findViewById<PFMTextView>(R.id.tv_total_time).text =
            "累计：${TimeFormatter.formatDurationChinese(second * 1000)}"
    }

    companion object {
        const val ARG_USER_ID = "user_id"
        const val ARG_FROM_ORDER = "from_order"

        /**
         * The only place that writes ARG_USER_ID and ARG_FROM_ORDER, which onViewCreated reads
         * back.
         */
        fun newInstance(userId: Long, fromOrder: Boolean): PhoneRecordFragment {
            val bundle = Bundle()
            bundle.putLong(ARG_USER_ID, userId)
            bundle.putBoolean(ARG_FROM_ORDER, fromOrder)
            val fragment = PhoneRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
