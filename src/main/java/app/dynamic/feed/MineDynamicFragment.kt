/*
 * Shows a paged list of feed posts with pull-to-refresh, rendering rows through a strategy that
 * sends row taps back to this fragment. Pull-down refresh, bus events and the scroll listener all
 * ask the presenter for data. The presenter answers through showData for a refresh and
 * showRefreshData for a further page, or through the matching error callbacks. Deleting a post and
 * toggling warm change the adapter only inside the presenter's success callbacks, so the list
 * follows the server.
 */
package app.dynamic.feed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.module.dynamic.dialpg.CommonDelDialog
import com.quanevan.qingshuomentor.module.dynamic.presenter.DynamicPresenterImpl
import app.dynamic.strategy.MineDynamicStrategy
import app.util.DensityUtils
import app.util.EndlessScrollListener
import app.decoration.DividerDecoration
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.RecyclerUtils.replaceData
import app.decoration.RecyclerUtils.setData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class MineDynamicFragment : MVPFragment<DynamicPresenterImpl>(), DynamicContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {
    // Assigned in onViewCreated; every callback below dereferences it with !!, so none may run
    // before the view exists.
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    private var strategy: MineDynamicStrategy? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is detached when the view is built.
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        val llm = LinearLayoutManager(context!!)
        recycler_content.setLayoutManager(llm)
        recycler_content.addItemDecoration(
                DividerDecoration.DividerBuilder()
                        .setBottomWidth(DensityUtils.DP_0_5)
                        .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                        .build())
        // The strategy gets this fragment as its click listener, which is where onItemShare,
        // onItemPraise and the data-based onItemClick come from.
        strategy = MineDynamicStrategy().also { it ->
            it.setMineDynamicOnClickListener(this)
        }
        // No empty view either before the first page: a row would start the scroll listener's
        // next page while the first is on its way (the same page twice).
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .setLoadMoreEnabled(false)
                .emptyEnabled(false)
                .setEmptyLayout(ImageTextLayout(context)
                        .setTextResource(R.string.dynamic_mine_null)
                        .setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
                .setOnItemClickListener(this)
                .build()
        recycler_content.setAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
        // Set before the first load so that refreshData and loadData ask for this label.
        presenter.setLabel(3, true)
        // Scrolling near the end pages through presenter.loadData, the same call as a pull-up. The
        // listener is kept in endless so that onRefresh can reset its page count.
        recycler_content.addOnScrollListener(object : EndlessScrollListener(llm) {
            public override fun onLoadMore(page: Int) {
                presenter.loadData()
            }
        }.also { endless = it })
        // autoRefresh fires onRefresh, so the first page arrives through showData.
        loadPageData()
    }

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    private fun loadPageData() {
        swipe_layout.autoRefresh()
        // Pull-up is off in the refresh layout, so further pages come mainly from the scroll
        // listener.
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {
        // Shows a confirm dialog, and the post is deleted only when the user confirms.
        val dialog = CommonDelDialog(context!!)
        dialog.setCommonDelDialogOnClickListener(object : CommonDelDialog.CommonDelDialogOnClickListener {
            override fun onDelete() {
                // The removal looks up the item's current position; it runs only
                // after the server delete succeeds.
                presenter.delDynamic(data.getId()) {
                    // indexOf matches by equality. If the item is already gone it returns -1,
                    // nothing is removed, and the dialog still closes.
                    val index = adapter!!.getData().indexOf(data)
                    if (index >= 0) {
                        adapter!!.removeItem(index)
                        adapter!!.notifyItemRemoved(index)
                    }
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Any other tag is ignored after the base class handles it.
        when (event.tag) {
            "dynamic_mine" -> loadPageData()
            "refresh_DISCUSSION" -> {
                recycler_content.scrollToPosition(0)
                swipe_layout.autoRefresh()
            }
        }
    }

    override fun showConfirmDialog(msg: String, userId: String) {}
    override fun intentChatPage(data: UserSigBean) {}
    override fun showData(data: MutableList<DynamicItemBean?>?) {
        // The first answer turns on load-more and the empty view, so a null or empty list now
        // shows the empty layout.
        adapter!!.setLoadMoreEnabled(true)
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // A refresh replaces the whole list, while showRefreshData appends.
        replaceData(data, strategy, adapter!!)
    }

    override fun showRefreshData(list: MutableList<DynamicItemBean?>?) {
        setData(list, strategy, adapter!!)
        // A null or empty page ends paging: the layout shows no more data and stops asking.
        if (list == null || list.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun showError(e: Throwable?) {
        adapter!!.setLoadMoreEnabled(true)
        // Passing false marks the load as failed, and loadMoreFailed puts the adapter's footer
        // into its failed state.
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailed()
    }

    override fun showRefreshError(e: Throwable?) {
        // A failed refresh shows the HTTP failure view built in onViewCreated.
        swipe_layout.finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun startRefresh() {}
    // The scroll listener counts from the list as it was: a refresh starts both again at page 1.
    private var endless: EndlessScrollListener? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        endless?.resetState()
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onItemClick(view: FasterAdapter<*>?, rootView: View?, position: Int) {
        // A position at or past the item count, such as an extra adapter row, opens nothing.
        if (position >= adapter!!.getItems().size) return
        DynamicDetailActivity.start(activity!!, adapter!!.getItem(position), 5)
    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {
        // Opens the item read from the adapter at position, not the data argument.
        TopicListActivity.start(activity, adapter!!.getItem(position))
    }

    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // Toggle the warm state locally once the presenter reports the new state
        presenter.switchWarm(data.getId(), data.isHasWarm()) { statuss ->
            val bean = adapter!!.getItem(position)
            // For example, with a warm count of 4, true gives 5 and puts the user's avatar at the
            // front, while false gives 3 and removes the user's entry.
            if (statuss) {
                bean.setWarmNum(bean.getWarmNum() + 1)
                if (bean.getWarms() == null) bean.setWarms(ArrayList())
                bean.getWarms().add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
            } else {
                bean.setWarmNum(bean.getWarmNum() - 1)
                // Removes the current user's entry wherever it sits; a null list here would throw.
                bean.getWarms().removeAll { warm -> warm.userId == App.currentUser.userId }
            }
            // Stores the server's state rather than flipping the old flag, so the row matches what
            // the presenter reported.
            bean.setHasWarm(statuss)
            // Redraws only this row, using the position captured when the tap happened.
            adapter!!.notifyItemChanged(position)
        }
    }
}
