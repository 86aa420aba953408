/*
 * Shows a feed of DynamicItemBean rows in a RecyclerView inside a SmartRefreshLayout, with loading
 * driven by DynamicFeedPresenter. onViewCreated registers this fragment as both refresh listeners,
 * builds the FasterAdapter with a DynamicStrategy, sets the presenter label and starts the first
 * refresh. A pull calls presenter.refreshData and is closed by showData or showRefreshError; a
 * load-more calls presenter.loadData and is closed by showRefreshData or showError. strategy and
 * adapter stay null until onViewCreated, and every callback dereferences them with !!, so
 * presenter results must not arrive before it. Praise taps go through presenter.switchWarm and
 * update the tapped row in place.
 */
package app.dynamic.feed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.decoration.RecyclerUtils
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import app.dynamic.presenter.DynamicFeedPresenter
import app.dynamic.strategy.DynamicStrategy
import app.recycler.adapter.FasterAdapter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Dynamic list inside swipe_layout. It registers itself on swipe_layout as both of its refresh
 * listeners, receiving onRefresh and onLoadMore.
 */
class DynamicListFragment : BaseMvpFragment<DynamicFeedPresenter>(), DynamicContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {


    /**
     * Built in onViewCreated with this fragment as its item listener, and passed to RecyclerUtils
     * on every list update.
     */
    private var strategy: DynamicStrategy? = null
    /**
     * Null until onViewCreated; all later uses go through !!, so a callback that arrives earlier
     * throws.
     */
    private var adapter: FasterAdapter<DynamicItemBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    /**
     * autoRefresh on the layout fires onRefresh and so presenter.refreshData; both gestures are
     * then re-enabled in case they had been turned off.
     */
    private fun autoRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
    }

    override fun showEmpty() {}

    /**
     * The empty layout is enabled only once a response arrives, so the list does not show the
     * empty image while the first request is still running.
     */
    override fun showData(list: MutableList<DynamicItemBean>?) {
        adapter!!.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter!!)
    }

    /**
     * The refresh is closed as failed and the adapter switches to the error view built in
     * onViewCreated.
     */
    override fun showRefreshError(e1: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    /**
     * "dynamic_hot" also re-enables both gestures; "refresh_DISCUSSION" scrolls to the top first
     * and leaves the enabled flags unchanged.
     */
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        val tag = event.tag
        if ("dynamic_hot" == tag) {
            autoRefresh()
        } else if ("refresh_DISCUSSION" == tag) {
            requireView().findViewById<RecyclerView>(R.id.recycler_content).scrollToPosition(0)
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewGroup>(R.id.swipe_layout).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_f8f8f8))

        // Registering this fragment for both events routes pull gestures to onRefresh and
        // load-more gestures to onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        val activity = requireActivity()
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setLayoutManager(layoutManager)

        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)
        // The adapter's own load-more is off, and the listener passed to setListener calls
        // onLoadMore with the swipe layout, so it also ends in presenter.loadData.
        val builder = FasterAdapter.Builder<DynamicItemBean>().setLoadMoreEnabled(false)
        // If context is null, errorView receives null.
        adapter = builder.setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null)).errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) }).setOnItemClickListener(this).setListener { onLoadMore(requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)) }.build()
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
        // The label is set before autoRefresh so the first refresh request already uses it.
        presenter.setLabel(1, true)
        autoRefresh()
    }

    override fun showError(e1: Throwable?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter!!.setErrorEnabled(true)
    }

    /**
     * A null or empty page closes load-more with no more data, which stops further load-more
     * gestures; a page of, say, 10 items closes it normally.
     */
    override fun showRefreshData(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter!!)
        if (list != null && !list.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    /**
     * A row whose type and useCount are both not -1 is treated as a topic and opened in the topic
     * list; for example, type 2 with useCount 5 opens a topic, while type -1 opens the detail
     * page. A null item throws on the !!.
     */
    override fun onItemClick(recyclerAdapter: FasterAdapter<*>?, view: View?, position: Int) {
        val bean = recyclerAdapter!!.getItem(position) as DynamicItemBean?

        if(bean!!.getType()!=-1&&bean!!.getUseCount()!=-1){
            val topicBean = TopicBean()
            topicBean.setId(bean!!.getId())
            topicBean.setTopic(bean!!.getTopic())
            topicBean.setBackgroundImgUrl(bean!!.getBackgroundImgUrl())
            topicBean.setDes(bean!!.getDes())
            topicBean.setUseCount(bean!!.getUseCount())
            TopicListActivity.startWithTopic(activity,topicBean)
        }else{
            DynamicDetailActivity.start(requireActivity(), bean!!, 3)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }


    override fun onItemShare(data: DynamicItemBean, i: Int) {

    }

    /**
     * The current hasWarm state is sent, and the returned flag becomes the new state of row i.
     */
    override fun onItemPraise(data: DynamicItemBean, i: Int) {
        presenter.switchWarm(data.getId(), data.isHasWarm()) { isTrue ->
            onWarmResult(i, isTrue)
        }
    }

    /**
     * 用户点击话题
     */
    override fun onItemClick(data: DynamicItemBean, i: Int) {
        TopicListActivity.start(activity,data)
    }

    override fun showConfirmDialog(msg: String, userId: String) {

    }

    override fun intentChatPage(data: UserSigBean) {

    }
    /**
     * position is the index from the time of the tap, so the row is looked up again at that index
     * when the result arrives. For example, true with warmNum 4 gives 5 and puts the current user
     * first in warms; false gives 3 and removes every entry with that user id. notifyItemChanged
     * then redraws only this row.
     */
    private fun onWarmResult(position: Int, isTrue: Boolean) {
        val item = adapter!!.getItem(position)
        if (isTrue) {
            item!!.setWarmNum(item.getWarmNum() + 1)
            // warms may be null on an item that has no warms yet, so a list is created before the
            // add.
            if (item.getWarms() == null) {
                item.setWarms(ArrayList<DynamicWarmItemBean>())
            }
            item.getWarms().add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
        } else {
            item!!.setWarmNum(item.getWarmNum() - 1)
            item.getWarms()?.removeAll { it.userId == App.currentUser.userId }
        }
        item!!.setHasWarm(isTrue)
        adapter!!.notifyItemChanged(position)
    }
}
