/*
 * Shows a pull-to-refresh, paged list of DynamicItemBean rows whose data comes from
 * DynamicFeedPresenter. onViewCreated builds the QADynamicStrategy and FasterAdapter, sets a
 * presenter label and starts an automatic refresh. Refresh and load-more gestures call the
 * presenter, which answers through showData, showRefreshData, showRefreshError and showError.
 * Those callbacks and the click handlers share the adapter and dereference it with !!, so they
 * must run only after onViewCreated.
 */
package app.dynamic.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.decoration.RecyclerUtils
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import app.dynamic.presenter.DynamicFeedPresenter
import app.dynamic.strategy.QADynamicStrategy
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class DynamicQaFragment : BaseMvpFragment<DynamicFeedPresenter>(),
    DynamicContact.View2,
    OnRefreshListener,
    OnLoadMoreListener,
    FasterAdapter.OnItemClickListener,
    DynamicItemListener {

    // Set once in onViewCreated and passed to RecyclerUtils with every list update.
    private var listHelper: QADynamicStrategy? = null
    private var adapter: FasterAdapter<DynamicItemBean>? = null

    override fun getLayoutId() = R.layout.common_swipe_recyclerview

    override fun showEmpty() {}

    // Turns the empty view on, marks the refresh as failed, then switches the adapter to its error
    // view.
    override fun showRefreshError(error: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        // 适配数据处理
        listHelper = QADynamicStrategy().apply { setOnClickListener(this@DynamicQaFragment) }

        // Adapter
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.dynamic_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this@DynamicQaFragment)
            .setListener { onLoadMore(swipe_layout) }
            .build()
        // The builder leaves the empty layout off so it cannot appear before the first response;
        // showData and showRefreshError turn it on.
        recycler_content.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        // The label is set before resetRefresh starts the first refresh.
        presenter.setLabel(7, true)
        resetRefresh()
    }

    private fun resetRefresh() {
        // autoRefresh makes the layout call onRefresh. Load-more on the layout is switched off
        // here, but the adapter's listener can still call onLoadMore.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun showData(list: MutableList<DynamicItemBean>?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // Ends the refresh and replaces the adapter's items through RecyclerUtils.replaceData.
        RecyclerUtils.replaceData(list, listHelper, adapter!!)
    }

    override fun showRefreshData(list: MutableList<DynamicItemBean>?) {
        // A null or empty list marks the end of the data, so the layout stops asking for more
        // pages.
        RecyclerUtils.setData(list, listHelper, adapter!!)
        if (list.isNullOrEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun showError(error: Throwable?) {
        // A failed page ends the load-more as failed and puts the adapter in its load-more failure
        // state.
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Posting an event tagged "dynamic_qa" makes this list reload from the start.
        if (event.tag == "dynamic_qa") {
            resetRefresh()
        }
    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {
        // The row is read from the adapter by position, not from the data argument.
        TopicListActivity.start(activity, adapter!!.getItem(position))
    }

    override fun onItemClick(
        adapter: FasterAdapter<*>?,
        view: View?,
        position: Int
    ) {
        // Whole-row taps open DynamicDetailActivity for that item, passing the value 1.
        DynamicDetailActivity.start(activity!!, this.adapter!!.getItem(position), 1)
    }

    // Praise adds the current user at index 0 of warms, creating the list if null; un-praise
    // removes the current user's entries.
    private fun updateWarmState(position: Int, isPraise: Boolean) {
        val data = adapter!!.getItem(position)
        if (isPraise) {
            // Example: praising turns warmNum 3 into 4 and puts the user first in warms.
            // Un-praising then gives 3 and drops every entry with the user's id.
            data.warmNum = data.warmNum + 1
            if (data.warms == null) {
                data.warms = ArrayList<DynamicWarmItemBean>()
            }
            data.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
        } else {
            data.warmNum = data.warmNum - 1
            // If warms is null, nothing is removed, but warmNum has still been decremented.
            data.warms?.removeAll { it.userId == App.currentUser.userId }
        }
        data.isHasWarm = isPraise
        // Only this row is rebound, so the new count, avatars and isHasWarm show without reloading
        // the list.
        adapter!!.notifyItemChanged(position)
    }

    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // 点赞
        presenter.switchWarm(data.id, data.isHasWarm) { b -> updateWarmState(position, b) }
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {}

    override fun intentChatPage(data: UserSigBean) {}

    override fun showConfirmDialog(msg: String, userId: String) {}

}
