/*
 * Shows a pull-to-refresh list of dynamic items for the presenter's label 4, with a shimmer
 * skeleton until the first page settles. onViewCreated wires the refresh layout, the recycler, the
 * adapter and the strategy, then loadPageData triggers autoRefresh, which leads to onRefresh and
 * presenter.refreshData. The first page comes back through showData or showRefreshError. Later
 * pages are requested from two places, the refresh layout's onLoadMore and an
 * EndlessScrollListener, and both call presenter.loadData. Those pages return through
 * showRefreshData or showError. Bus events can restart the load, and praise taps update the chosen
 * item in place once the presenter reports the new state.
 */
package app.dynamic.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import app.dynamic.presenter.DynamicFeedPresenter
import app.dynamic.strategy.QADynamicStrategy
import app.util.EndlessScrollListener
import app.util.ShimmerUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CompanyServiceFragment : MVPFragment<DynamicFeedPresenter>(),
    DynamicContact.View2, OnRefreshListener,
    OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {
    
    /**
     * Assigned only in onViewCreated, so any presenter callback that arrives before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    /**
     * Passed to RecyclerUtils with every batch of data, and it is given this fragment as its click
     * listener.
     */
    private lateinit var strategy: QADynamicStrategy
    
    /**
     * Hidden as soon as the first refresh either returns data or fails.
     */
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen
    
    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }
    
    // Starts a refresh with load-more disabled until the first page arrives
    private fun loadPageData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
    }
    
    /**
     * Handles a failed load-more. It marks the refresh layout's load-more as unsuccessful and puts
     * the adapter's load-more into its failed state, with load-more switched back on so another
     * attempt can follow.
     */
    override fun showError(throwable: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter.loadMoreFailed()
    }
    
    /**
     * "dynamic_qa" runs the full restart, including disabling load-more. "refresh_DISCUSSION"
     * first jumps to the top of the list and then refreshes, leaving the load-more setting as it
     * is.
     */
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_qa" -> loadPageData()
            "refresh_DISCUSSION" -> {
                requireView().findViewById<RecyclerView>(R.id.recycler_content).scrollToPosition(0)
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
            }
        }
    }
    
    /**
     * Left empty because refreshing is driven by autoRefresh and onRefresh.
     */
    override fun startRefresh() {}
    
    /**
     * The listeners and setLabel come before loadPageData, so the automatic refresh reaches
     * onRefresh and the presenter already has its label when it is asked for the first page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).layoutManager = layoutManager
        strategy = QADynamicStrategy()
        strategy.setOnClickListener(this)
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.dynamic_null)
                .setImageRes(R.drawable.icon_follow_null))
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .build()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_content)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        presenter.setLabel(4, true)
        loadPageData()
        // The listener is kept in endless so that onRefresh can reset its page count.
        requireView().findViewById<RecyclerView>(R.id.recycler_content)
            .addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int) {
                    presenter.loadData()
                }
            }.also { endless = it })
        val skeletonRecycler = requireView().findViewById<RecyclerView>(R.id.recycler_content)
        skeletonScreen = ShimmerUtils.buildShimmer(skeletonRecycler, adapter, R.layout.view_skeleton_dynamic_qa)
    }
    
    /**
     * Receives the result of a refresh. It closes the refresh indicator, replaces the list
     * contents and enables load-more now that a first page exists.
     */
    override fun showData(data: MutableList<DynamicItemBean?>?) {
        adapter.setLoadMoreEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
        skeletonScreen.hide()
    }
    
    /**
     * Receives a load-more page. A null or empty page shows the no-more-data footer, which stops
     * further load-more from the refresh layout; any other page simply ends the loading state.
     */
    override fun showRefreshData(data: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        if (data == null || data.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        }
    }
    
    override fun intentChatPage(data: UserSigBean) {}
    
    /**
     * On a failed refresh, the adapter's error view is enabled and load-more stays as loadPageData
     * left it.
     */
    override fun showRefreshError(throwable: Throwable?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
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
    
    override fun showConfirmDialog(msg: String, userId: String) {}
    
    /**
     * The item's current isHasWarm is sent to the presenter, and the callback receives the new
     * state. For example, warmNum 3 with isWarm true becomes 4 and the current user is prepended;
     * with isWarm false it becomes 2.
     */
    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // Once the presenter reports the new warm state, update the item locally
        presenter.switchWarm(data.id, data.isHasWarm) { isWarm ->
            val bean = adapter.getItem(position)
            if (isWarm) {
                bean.warmNum++
                if (bean.warms == null) {
                    bean.warms = ArrayList()
                }
                // The current user's entry goes in at index 0, and un-warming removes the entry
                // carrying the current user's id, wherever it sits.
                bean.warms.add(0, DynamicWarmItemBean(App.currentUser.userId,
                    App.currentUser.avatar))
            } else {
                bean.warmNum--
                bean.warms?.let { list ->
                    val index = list.indexOfFirst { it.userId == App.currentUser.userId }
                    if (index >= 0) list.removeAt(index)
                }
            }
            bean.isHasWarm = isWarm
            // Only this row is redrawn, so the rest of the list keeps its state.
            adapter.notifyItemChanged(position)
        }
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {

    }
    
    /**
     * Position -1 is ignored. Otherwise the tapped item opens the detail screen with mode 1, and
     * the tap is broadcast on the bus.
     */
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (listPosition == -1) return
        DynamicDetailActivity.start(activity!!, this.adapter.getItem(listPosition), 1)
        AppEventBus.postTag("dynamic_item_click_alpha")
    }
    
    /**
     * The topic list is opened with the item looked up from the adapter at position.
     */
    override fun onItemClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.start(activity, adapter.getItem(position))
    }
}
