/*
 * Builds two lists on one screen, the recommended mentors in recycler_recommend and the feed in
 * recycler_content, both fed by FollowDynamicPresenterImpl through the View2 callbacks. A refresh,
 * whether pulled, started by loadPageData or by an event, resets the scroll pager and asks the
 * presenter for the first page. Later pages are requested by EndlessScrollListener as the feed
 * scrolls, because loadPageData turns the refresh layout's own load-more off. Following or
 * unfollowing mentors changes their flag only inside the presenter's callback and then reloads the
 * feed.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.decoration.RecyclerUtils
import app.dynamic.contract.DynamicItemListener
import app.dynamic.contract.FollowDynamicContact
import app.dynamic.presenter.FollowDynamicPresenterImpl
import app.dynamic.strategy.DynamicStrategy
import app.dynamic.strategy.FollowMentorDynamicStrategy
import app.recycler.adapter.FasterAdapter
import app.util.EndlessScrollListener
import app.util.ProfileNavigator
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_follow_dynamic.*

/**
 * The feed's "关注" tab (written from its binding and FollowDynamicPresenterImpl): the mentors the
 * server recommends, followed or unfollowed one by one or all at once (img_follow_all), above the
 * posts of the users I follow (label 2; the server's 5001, no follows yet, is an empty list).
 */
class FollowDynamicFragment : BaseMvpFragment<FollowDynamicPresenterImpl>(), FollowDynamicContact.View2,
    OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener,
    FollowMentorDynamicStrategy.OnFollowClickListener {

    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private val strategy = DynamicStrategy()
    private lateinit var mentorAdapter: FasterAdapter<RecommendMentorBean>
    private val mentorStrategy = FollowMentorDynamicStrategy()

    override fun getLayoutId() = R.layout.fragment_follow_dynamic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(context)
        recycler_content.layoutManager = layoutManager
        strategy.setMineDynamicOnClickListener(this)
        // The empty layout stays off until the first refresh result or error enables it, so the
        // feed shows no empty picture before anything has loaded.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.dynamic_null).setImageRes(R.drawable.icon_follow_null))
            .errorView(ImageTextLayout.createHttpFailureLayout(requireContext()))
            .setOnItemClickListener(this)
            .build()
        recycler_content.adapter = adapter
        recycler_content.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                presenter.loadData()
            }
        }.also { endless = it })
        recycler_recommend.layoutManager = LinearLayoutManager(context)
        mentorStrategy.setFollowListener(this)
        mentorAdapter = FasterAdapter.Builder<RecommendMentorBean>().build()
        recycler_recommend.adapter = mentorAdapter
        // The label is set before loadPageData starts the first refresh, and the mentor list is
        // requested alongside.
        presenter.setLabel(2, true)
        presenter.recommendMentorList()
        loadPageData()
    }

    private fun loadPageData() {
        swipe_layout.autoRefresh()
        // With the layout's load-more off, further pages come from the scroll listener on
        // recycler_content.
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    /** Follows every recommended mentor not followed yet; their posts load once all are followed. */
    fun onclick() {
        // Only mentors not yet followed get a request, and left counts replies still owed: with
        // three such mentors it goes 3, 2, 1, 0, and the list is redrawn and the feed reloaded
        // once, on the third reply. With none, nothing is sent and nothing reloads.
        val unfollowed = (0 until mentorAdapter.dataCount).map { mentorAdapter.getItem(it) }.filter { !it.isFollowed }
        var left = unfollowed.size
        for (mentor in unfollowed) {
            presenter.followMentor(mentor.userId.toString(), Callback {
                mentor.isFollowed = true
                left--
                if (left == 0) {
                    mentorAdapter.notifyDataSetChanged()
                    loadPageData()
                }
            })
        }
    }

    override fun onFollowClick(data: RecommendMentorBean, position: Int) {
        // The flag flips only when the presenter runs this callback, and the request sent depends
        // on the flag before the flip.
        val done = Callback<String> {
            data.isFollowed = !data.isFollowed
            mentorAdapter.notifyItemChanged(position)
            loadPageData()
        }
        if (data.isFollowed) {
            presenter.unFollowMentor(data.userId.toString(), done)
        } else {
            presenter.followMentor(data.userId.toString(), done)
        }
    }

    override fun onUserClick(userId: Long) {
        ProfileNavigator.openProfile(activity, userId.toString(), 1)
    }

    override fun showRecommendMentors(recommendMentors: List<RecommendMentorBean>) {
        RecyclerUtils.replaceData(recommendMentors, mentorStrategy, mentorAdapter)
        // The recommend block is hidden when the server returns no mentors.
        ll_container_recommend.visibility = if (recommendMentors.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showData(list: MutableList<DynamicItemBean>?) {
        // showData ends a refresh and replaces the feed; showRefreshData adds a later page and
        // ends load-more, flagging no more data when that page is null or empty.
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    override fun showRefreshData(list: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        if (list.isNullOrEmpty()) swipe_layout.finishLoadMoreWithNoMoreData() else swipe_layout.finishLoadMore()
    }

    override fun showRefreshError(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun showError(throwable: Throwable?) {
        // A failed later page keeps the items already shown and puts the adapter's load-more into
        // its failed state.
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    // The scroll listener counts from the list as it was: a refresh starts both again at page 1.
    private var endless: EndlessScrollListener? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        endless?.resetState()
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, position: Int) {
        // this.adapter is needed because the parameter named adapter shadows the field.
        DynamicDetailActivity.start(requireActivity(), this.adapter.getItem(position), 4)
    }

    override fun onItemClick(itemBean: DynamicItemBean, position: Int) {
        TopicListActivity.start(activity, itemBean)
    }

    override fun onItemPraise(itemBean: DynamicItemBean, position: Int) {
        // The current warm state goes out and the callback's warm is taken as the new one: with
        // warmNum 5 and warm true it becomes 6 and the current user's avatar goes first in warms;
        // with false it drops to 4 and every entry with the user's id is removed.
        presenter.switchWarm(itemBean.id, itemBean.isHasWarm) { warm ->
            itemBean.warmNum += if (warm) 1 else -1
            // warms may arrive null, so it is created before an entry is added.
            if (itemBean.warms == null) itemBean.warms = ArrayList()
            if (warm) {
                itemBean.warms.add(0, DynamicWarmItemBean(App.currentUser.userId, App.currentUser.avatar))
            } else if (itemBean.warms.isNotEmpty()) {
                itemBean.warms.removeAll { it.userId == App.currentUser.userId }
            }
            itemBean.isHasWarm = warm
            adapter.notifyItemChanged(position)
        }
    }

    override fun onItemShare(itemBean: DynamicItemBean, position: Int) {}

    override fun intentChatPage(userSig: UserSigBean) {}

    override fun showConfirmDialog(msg: String, userId: String) {}

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // A follow change elsewhere reloads the feed; refresh_DISCUSSION jumps to the top before
        // refreshing so the new first page is what shows.
        if ("dynamic_follow" == event.tag) {
            loadPageData()
        } else if ("refresh_DISCUSSION" == event.tag) {
            recycler_content.scrollToPosition(0)
            swipe_layout.autoRefresh()
        }
    }
}
