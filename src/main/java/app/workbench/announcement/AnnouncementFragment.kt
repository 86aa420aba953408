/*
 * Shows the announcements of one type, taken from the fragment arguments, in a RecyclerView inside
 * a pull-to-refresh layout. Pull and load-more gestures are passed to the presenter. Results come
 * back through the view-contract callbacks, which fill the FasterAdapter through RecyclerUtils and
 * then close the refresh or load-more state. The type must be supplied through newInstance before
 * the view is created. Tapping a row marks it as read and opens its detail page in a WebActivity.
 */
package app.workbench.announcement

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.workbench.adapter.AnnouncementAdapter
import com.quanevan.qingshuomentor.module.workbench.bean.AnnouncementBean
import app.workbench.contract2.AnnouncementContract
import app.workbench.presenter2.AnnouncementPresenter
import com.quanevan.qingshuomentor.ui.activity.WebActivity
import app.decoration.RecyclerUtils
import app.network.RetrofitClient
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_annoucement.*
import kotlin.jvm.JvmStatic

/**
 * 公告
 */
class AnnouncementFragment : MVPFragment<AnnouncementPresenter>(),
    AnnouncementContract.AnnouncementView,
    OnRefreshLoadMoreListener {

    private lateinit var strategy: AnnouncementAdapter
    private lateinit var adapter: FasterAdapter<AnnouncementBean>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both `!!` throw if the fragment was built without newInstance or if the bundle lacks the
        // type key.
        val type = arguments!!.getString(EXTRA_TYPE)!!
        presenter.queryAnnouncement(type)

        strategy = AnnouncementAdapter()
        // The adapter's own load-more is switched off, and its listener forwards to this
        // fragment's onLoadMore.
        adapter = FasterAdapter.Builder<AnnouncementBean>()
            .setLoadMoreEnabled(false)
            .errorView(ImageTextLayout.createHttpFailureLayout(context!!))
            .setEmptyLayout(
                ImageTextLayout(context).setImageRes(R.drawable.icon_dynamic_null)
                    .setText("咦~还没有公告哦~")
            )
            .setListener { onLoadMore(swipe_layout) }
            .build()

        val recycler = recycler_content
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        val swipe = swipe_layout
        swipe.setOnRefreshListener(this)
        swipe.setOnLoadMoreListener(this)
        // autoRefresh triggers onRefresh, which calls presenter.refreshData.
        swipe.autoRefresh()
        // This runs right after autoRefresh, so only pull-to-refresh stays active at first.
        swipe.setEnableLoadMore(false)
        swipe.setEnableRefresh(true)

        adapter.setOnItemClickListener { fasterAdapter, itemView, position -> onItemClick(fasterAdapter, itemView, position)
        }
    }

    private fun onItemClick(fasterAdapter: FasterAdapter<*>, view: View, position: Int) {
        // The item is read from the adapter field, not from the fasterAdapter parameter passed in.
        val id = adapter.getItem(position).getId()
        adapter.getItem(position).setHasRead(true)
        // Rebinding just this row makes the new read state visible without reloading the list.
        adapter.notifyItemChanged(position)
        // The id and App.deviceTokenJson are placed in the URL query.
        var url =
            "${RetrofitClient.baseUrl}h5/#/pages/notice-detail?id=$id&token=${App.deviceTokenJson}"
        WebActivity.start(activity, "公告详情", url)
    }

    /**
     * Ends the refresh spinner as failed and swaps the list for the error view.
     */
    override fun showRefreshError(throwable: Throwable?) {
        swipe_layout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun showRefreshData(data: List<AnnouncementBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // Ten or more items mean another page may exist. For example, 12 items keep load-more
        // open, while 7 or null mark the end.
        if (data != null && data.isNotEmpty() && data.size >= 10) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun showData(data: List<AnnouncementBean>?) {
        swipe_layout.finishRefresh()
        // The refresh result goes through replaceData here, while showRefreshData goes through
        // setData.
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * This is the failure path for load-more, so the footer is closed with the failure flag.
     */
    override fun showError(throwable: Throwable?) {
        adapter.setErrorEnabled(true)
        swipe_layout.finishLoadMore(false)
    }

    /**
     * Nothing is done here, because refreshing is started by autoRefresh in onViewCreated.
     */
    override fun startRefresh() {
    }

    override fun layoutId(): Int = R.layout.fragment_annoucement

    companion object {
        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun newInstance(type: String) = AnnouncementFragment().apply {
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type)
            arguments = bundle
        }
    }
}
