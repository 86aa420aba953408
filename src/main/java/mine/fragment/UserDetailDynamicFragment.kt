/*
 * Shows a paged list of DynamicItemBean entries for the user id passed in the fragment arguments,
 * with pull-to-refresh and load-more. onViewCreated reads the id, builds the adapter and strategy,
 * calls presenter.loadDynamics and starts an automatic refresh. A refresh goes to
 * presenter.refreshData and is answered through showData or showRefreshError, while load-more goes
 * to presenter.loadData and is answered through showRefreshData or showError. Praise clicks call
 * presenter.likeDynamic and update the clicked item in place when the presenter calls back. The
 * adapter and strategy are lateinit, so no presenter callback may arrive before onViewCreated has
 * set them.
 */
package mine.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.DynamicItemListener
import app.mine.adapter.UserDetailDynamicStrategy
import app.mine.contract.UserDetailDynamicContact
import app.mine.presenter.UserDetailDynamicPresenter
import app.decoration.GridSpacingDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class UserDetailDynamicFragment :
    MVPFragment<UserDetailDynamicPresenter>(),
    UserDetailDynamicContact.View2,
    OnRefreshLoadMoreListener,
    FasterAdapter.OnItemClickListener,
    DynamicItemListener {

    // Filled once from the arguments in onViewCreated and then handed to the presenter.
    private var extraUserId: String = ""

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private lateinit var strategy: UserDetailDynamicStrategy

    // Answers a refresh: finishRefresh closes the pull gesture, and adapter load-more is turned on
    // only once the first page has arrived.
    override fun showData(list: MutableList<DynamicItemBean?>?) {
        adapter.isLoadMoreEnabled = true
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    // Answers a failed load-more by ending the swipe layout's load-more as failed and putting the
    // adapter's load-more footer into its failed state.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    // On a failed refresh, load-more is still enabled and the adapter switches to its error view
    // built in onViewCreated.
    override fun showRefreshError(throwable: Throwable?) {
        adapter.isLoadMoreEnabled = true
        swipe_layout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    // A "dynamic_hot" event repeats the initial refresh setup, and a "refresh_DISCUSSION" event
    // scrolls to the top before refreshing, so the refresh indicator is in view.
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_hot" -> {
                setupRefreshLayout()
            }
            "refresh_DISCUSSION" -> {
                recycler_content.scrollToPosition(0)
                swipe_layout.autoRefresh()
            }
        }
    }

    // Answers a load-more: an null or empty page ends paging with finishLoadMoreWithNoMoreData, so
    // no further load-more is triggered, while any other page only ends the current load.
    override fun showRefreshData(list: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        if (list == null || list.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else
            swipe_layout.finishLoadMore()
    }

    // Pulling to load more is turned off on the swipe layout, so further pages are requested only
    // by the adapter's own load-more listener.
    private fun setupRefreshLayout() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was not created through newInstance, since both the arguments and
        // the id are force-unwrapped.
        extraUserId = arguments!!.getString(EXTRA_USER_ID)!!
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recycler_content.layoutManager = layoutManager
        recycler_content.addItemDecoration(GridSpacingDecoration.GridBuilder().setIncludeEdge(true).build())

        strategy = UserDetailDynamicStrategy()

        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.dynamic_mine_other_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .errorView(context?.let {
                // The error view is built only when a context is present; without one, null is
                // passed.
                ImageTextLayout.createHttpFailureLayout(
                    it
                )
            })
            .setOnItemClickListener(this)
            .setListener { onLoadMore(swipe_layout) }
            .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        // 刷新数据
        presenter.loadDynamics(extraUserId)

        // autoRefresh leads to onRefresh and so to presenter.refreshData, right after loadDynamics
        // has given the presenter the user id.
        setupRefreshLayout()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onItemClick(
        itemAdapter: FasterAdapter<*>?,
        view: View?,
        position: Int
    ) {
        // For example, an item with type -1 and useCount 10 opens the detail screen, while type 2
        // with useCount 10 opens the topic list built from a copied TopicBean.
        val bean: DynamicItemBean = itemAdapter!!.getItem(position) as DynamicItemBean
        if (bean.type == -1 || bean.useCount == -1) {
            DynamicDetailActivity.start(activity!!, bean, 3)
        } else {
            val topicBean = TopicBean()
            topicBean.id = bean.id
            topicBean.topic = bean.topic
            topicBean.backgroundImgUrl = bean.backgroundImgUrl
            topicBean.des = bean.des
            topicBean.useCount = bean.useCount
            TopicListActivity.startWithTopic(activity, topicBean)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // For example, with warmNum 5, a true callback makes it 6 and inserts the current user
        // first in warms, and a false callback makes it 4 and removes every entry with the current
        // user's id.
        presenter.likeDynamic(data.id, data.isHasWarm) { warm ->
            val item: DynamicItemBean = adapter.getItem(position)
            if (warm) {
                item.warmNum = item.warmNum + 1
                if (item.warms == null) {
                    item.warms = mutableListOf()
                }
                // The current user's entry always goes in at index 0.
                item.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
            } else {
                item.warmNum = item.warmNum - 1
                item.warms?.removeAll { it.userId == App.currentUser.userId }
            }
            item.isHasWarm = warm
            adapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {
        // A click reported through DynamicItemListener always opens the topic list with the item,
        // unlike the adapter click above, which checks the item first.
        TopicListActivity.start(activity, data)
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {
        return
    }

    override fun startRefresh() {
        return
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"

        @JvmStatic
        fun newInstance(userId: String): UserDetailDynamicFragment {
            val args = Bundle()
            args.putString(EXTRA_USER_ID, userId)
            val fragment = UserDetailDynamicFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
