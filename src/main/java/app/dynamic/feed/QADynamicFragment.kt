/*
 * Shows a pull-to-refresh list of feed items and sends its refresh and load-more requests to a
 * DynamicFeedPresenter. A pull, an auto-refresh or an event-bus tag calls refreshData, and the
 * result arrives in showData or showRefreshError. The layout's footer and an endless scroll
 * listener both call loadData, and that result arrives in showRefreshData or showError. A shimmer
 * skeleton covers the list until the first of these callbacks hides it. Warm toggles are answered
 * in place on one row.
 */
package app.dynamic.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.analytics.AppEventBus
import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.decoration.RecyclerUtils
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import app.dynamic.presenter.DynamicFeedPresenter
import app.dynamic.strategy.QADynamicStrategy
import app.recycler.adapter.FasterAdapter
import app.util.EndlessScrollListener
import app.util.ShimmerUtils

class QADynamicFragment : BaseMvpFragment<DynamicFeedPresenter>(),
    DynamicContact.View2,
    OnRefreshListener,
    OnLoadMoreListener,
    FasterAdapter.OnItemClickListener, DynamicItemListener {

    /**
     * Set in onViewCreated. Any callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private lateinit var strategy: QADynamicStrategy
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen

    // Views of the inflated layout, looked up on every access
    private val refreshLayout: SmartRefreshLayout
        get() = view?.findViewById<View>(R.id.swipe_layout) as SmartRefreshLayout

    private val rvContent: RecyclerView
        get() = view?.findViewById<View>(R.id.recycler_content) as RecyclerView

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // The "dynamic_qa" tag only restarts the refresh. The other tag first jumps to the top, so
        // the refreshed list is seen from its first row.
        if ("dynamic_qa" == event.tag) {
            initRefreshState()
        } else if ("refresh_DISCUSSION" == event.tag) {
            rvContent.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Starts a refresh right away and turns off the layout's own load-more footer, leaving
     * pull-to-refresh on.
     */
    private fun initRefreshState() {
            refreshLayout.autoRefresh()
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            refreshLayout.setOnRefreshListener(this)
            refreshLayout.setOnLoadMoreListener(this)
            rvContent.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context!!)
            rvContent.setLayoutManager(layoutManager)
            strategy = QADynamicStrategy()
            strategy.setOnClickListener(this)
            adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .setEmptyLayout(
                    ImageTextLayout(context)
                        .setTextResource(R.string.dynamic_null)
                        .setImageRes(R.drawable.icon_follow_null)
                )
                .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
                .setOnItemClickListener(this)
                .build()
            rvContent.setAdapter(adapter)
        adapter.setOnItemClickListener(this)
           // The label is set before initRefreshState, so the presenter already has it when the
           // first refresh is requested.
           presenter.setLabel(4, true)
           initRefreshState()

        // The listener is also kept in endless so that onRefresh can reset its page count.
        rvContent.addOnScrollListener(object : EndlessScrollListener(layoutManager ) {
            override fun onLoadMore(page: Int) {
               presenter.loadData()
            }
        }.also { endless = it })
            // Built last, once the adapter is attached, so the skeleton covers the real list until
            // a data or error callback hides it.
            skeletonScreen = ShimmerUtils.buildShimmer(rvContent, adapter, R.layout.view_skeleton_dynamic_qa)
    }

    override fun showData(list: MutableList<DynamicItemBean?>?) {
        // The empty view was turned off at build time. Turning it on here lets an empty first
        // result show the empty layout.
        adapter.setEmptyEnabled(true)
        refreshLayout.finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter)
        skeletonScreen.hide()
    }

    override fun showRefreshData(list: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page is taken as the end of the feed, and the footer switches to its
        // no-more-data state.
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun showError(e: Throwable?) {
        // A failed page ends load-more as unsuccessful and marks the adapter's load-more as
        // failed. Rows already shown are left alone.
        refreshLayout.finishLoadMore(false)
        adapter.loadMoreFailed()
        skeletonScreen.hide()
    }

    override fun showRefreshError(e: Throwable?) {
        // A failed refresh turns on both the empty and the error views, so the adapter can show
        // the HTTP failure layout.
        adapter.setEmptyEnabled(true)
        refreshLayout.finishRefresh(false)
        adapter.setErrorEnabled(true)
        skeletonScreen.hide()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // The scroll listener counts from the list as it was: a refresh starts both again at page 1.
    private var endless: EndlessScrollListener? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        endless?.resetState()
        presenter.refreshData()
    }

    override fun onItemPraise(data: DynamicItemBean, pos: Int) {
        // The presenter gets the item's id and its current warm state. Its callback passes the new
        // state on as isFollow for the row at pos.
        presenter.switchWarm(data.id, data.isHasWarm) {
            updateWarmState(this, pos, it)
        }
    }

    override fun onItemClick(parent: FasterAdapter<*>?, view: View?, position: Int) {
        // -1 is RecyclerView.NO_POSITION, a click on a row that is no longer bound, so there is no
        // item to open.
        if (position == -1) {
            return
        }
        DynamicDetailActivity.start(activity!!, adapter.getItem(position), 1)
        AppEventBus.postTag("dynamic_item_click_alpha")
    }

    override fun onItemShare(data: DynamicItemBean, pos: Int) {
    }

    override fun onItemClick(data: DynamicItemBean, pos: Int) {
        // Opens the topic list with the adapter's item at pos rather than with the data argument.
        TopicListActivity.start(activity, adapter.getItem(pos))
    }

    override fun intentChatPage(data: UserSigBean) {
    }

    override fun showConfirmDialog(msg: String, userId: String) {
    }

    override fun startRefresh() {
    }

    override fun getLayoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    companion object {

        /**
         * Updates the warm count and list together. For example, following raises warmNum from 3
         * to 4 and puts the current user first in warms. Unfollowing lowers it back to 3 and drops
         * the current user's entry.
         */
        private fun updateWarmState(
            dynamicQaFragment: QADynamicFragment,
            pos: Int,
            isFollow: Boolean
        ) {
            // The item is changed in place, and notifyItemChanged then rebinds only that row.
            val item = dynamicQaFragment.adapter.getItem(pos)
            if (isFollow) {
                item.warmNum += 1
                // A null warms list is created first, so the current user's entry can be put at
                // index 0.
                if (item.warms == null) {
                    item.warms = mutableListOf()
                }
                item.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
            } else {
                item.warmNum -= 1
                // removeAll drops every entry with the current user's id, duplicates included. A
                // null list is skipped, but warmNum is still lowered.
                item.warms?.removeAll { it.userId == App.currentUser.userId }
            }
            // Stores the state from the callback, so the next toggle sends this value to
            // switchWarm.
            item.isHasWarm = isFollow

            dynamicQaFragment.adapter.notifyItemChanged(pos)
        }
    }
}
