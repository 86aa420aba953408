/*
 * Shows a list of customer-say entries that can be filtered by four tabs: all, deep, man and
 * women. The layout's pull-down calls presenter.refreshData, and its pull-up or the adapter's
 * listener calls presenter.loadData. The presenter answers through the View callbacks. showData
 * replaces the list and ends the refresh, showRefreshData passes a page through setData and ends
 * the load-more, and the two error callbacks switch the adapter to its error layout. A tab click
 * stores a type code on the presenter and starts a refresh, so the list is reloaded for that
 * filter.
 */
package com.quanevan.qingshuomentor.module.discover.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean
import app.discover.contract.CustomerSayContact
import com.quanevan.qingshuomentor.module.discover.presenter.CustomerSayPresenter
import app.discover.adapter.CustomerSayStrategy
import app.util.ProfileNavigator
import com.quanevan.qingshuomentor.ui.activity.LoginActivity
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.util.ShimmerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration.DividerBuilder
import app.decoration.RecyclerUtils.replaceData
import app.decoration.RecyclerUtils.setData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_customer_say.*

/*
客户说
  */
class CustomerSayActivity : MVPActivity<CustomerSayPresenter>(), CustomerSayContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, CustomerSayStrategy.CustomerSayOnClickListener {

    // Built in onContentViewSet, so being lateinit, touching it before that method runs throws.
    private lateinit var adapter: FasterAdapter<CustomerSayBean>
    // Goes with each data list into setData and replaceData, and sends the mentor, chat and user
    // clicks back to this activity.
    private lateinit var strategy: CustomerSayStrategy
    // Shimmer placeholder over the list, created at the end of onContentViewSet and hidden once
    // data or a refresh error arrives.
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen

    override fun layoutId(): Int {
        return R.layout.activity_customer_say
    }

    // The listeners are set and type 0 is stored before loadPageData calls autoRefresh, so the
    // first refresh reaches onRefresh with the "all" filter.
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true);
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        // Bottom divider 1 wide, inset 20dp on the left and right.
        recycler_content.addItemDecoration(DividerBuilder().setBottomWidth(1).setBottomOffsetLeft(DensityUtils.dpToPx(20f)).setBottomOffsetRight(DensityUtils.dpToPx(20f)).setColor(ContextCompat.getColor(this, R.color.color_eeeeee)).build())
        strategy = CustomerSayStrategy()
        strategy.setCustomerSayOnClickListener(this)
        // The adapter's own load-more is off, and its listener is sent to onLoadMore, which asks
        // the presenter for the next page.
        adapter = FasterAdapter.Builder<CustomerSayBean>()
                .setLoadMoreEnabled(false)
                .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.customer_say_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
                .setOnItemClickListener(this)
                .setListener { onLoadMore(swipe_layout) }
                .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Marks the "all" tab as selected to match the type 0 stored on the next line.
        tv_all.isSelected = true
        presenter.setType(0)
        loadPageData()
        skeletonScreen = ShimmerUtils.buildShimmer(recycler_content, adapter, R.layout.view_skeleton_customer_say)
    }

    @OnClick(R.id.tv_all, R.id.tv_deep, R.id.tv_man, R.id.tv_women)
    fun onClick(view: View) {
        // Each tab maps to a type code: all 0, deep 1, man 2, women 3.
        when (view.id) {
            R.id.tv_all -> {
                setCheckStatus(true, false, false, false)
                presenter.setType(0)
            }
            R.id.tv_deep -> {
                setCheckStatus(false, true, false, false)
                presenter.setType(1)
            }
            R.id.tv_man -> {
                setCheckStatus(false, false, true, false)
                presenter.setType(2)
            }
            R.id.tv_women -> {
                setCheckStatus(false, false, false, true)
                presenter.setType(3)
            }
        }
    }

    // Each call from onClick passes exactly one true, then autoRefresh reloads the list.
    private fun setCheckStatus(all: Boolean, deep: Boolean, man: Boolean, women: Boolean) {
        tv_all.isSelected = all
        tv_deep.isSelected = deep
        tv_man.isSelected = man
        tv_women.isSelected = women
        swipe_layout.autoRefresh()
    }

    // Pull-up load-more is switched off in the swipe layout, so further pages come only through
    // the adapter listener.
    fun loadPageData() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun startRefresh() {
    }

    override fun onMentorClick(mentorUserId: String) {
        ProfileNavigator.openProfile(this, mentorUserId, 0)
    }

    override fun onChatClick(data: CustomerSayBean) {
    }

    override fun onUserClick(mentorUserId: String) {
    }

    // Shows the error layout, ends the refresh as failed, marks the adapter's load-more as failed
    // and removes the shimmer.
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setErrorEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter.loadMoreFailed()
        skeletonScreen.hide()
    }

    override fun showRefreshData(data: MutableList<CustomerSayBean>?) {
        setData(data, strategy, adapter)
        // A null or empty page ends load-more with no more data, so for example a page of zero
        // items stops later loads.
        if (data == null || data.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // The empty layout is switched on and the error layout off here, before the new data replaces the old list.
    override fun showData(data: MutableList<CustomerSayBean>?) {
        recycler_content.scrollToPosition(0)
        adapter.setEmptyEnabled(true)
        adapter.setErrorEnabled(false)
        swipe_layout.finishRefresh()
        // Replaces the whole list rather than appending, unlike setData in showRefreshData.
        replaceData(data, strategy, adapter)
        skeletonScreen.hide()
    }

    // Fails only the load-more and turns on the error layout; the shimmer and current items are
    // left alone.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.setErrorEnabled(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    // Only logged-out users are sent to the login prompt; for a logged-in user an item click does
    // nothing here.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(this)
        }
    }
}
