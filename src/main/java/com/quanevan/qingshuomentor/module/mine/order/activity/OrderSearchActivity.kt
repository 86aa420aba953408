/*
 * Searches the mentor's orders by keyword in a paged list. Pressing search on the keyboard stores
 * the trimmed keyword in the presenter and refreshes. Pull-to-refresh and load-more call the
 * presenter's refreshData and loadData. Answers come back through the View2 callbacks: showData
 * closes a refresh through replaceData, and showRefreshData closes a load-more through setData.
 * Tapping a row opens ServiceOrderDetailsActivity with that order's id.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.RecyclerUtils
import app.mine.order.contacts.OrderPagerContacts
import app.mine.order.item.MentorServiceStrategy
import app.mine.order.presenter.OrderSearchPresenterImpl
import app.recycler.adapter.FasterAdapter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_order_search.*

/**
 * 搜索订单: the mentor's orders whose client's nickname holds the
 * keyword; a row opens the order, which has the order's actions.
 */
@SuppressLint("NonConstantResourceId")
class OrderSearchActivity : MVPActivity<OrderSearchPresenterImpl>(), OrderPagerContacts.View2,
    OnRefreshLoadMoreListener, FasterAdapter.OnItemClickListener {

    // A single strategy instance renders the order rows for both the refresh path and the
    // load-more path.
    private val strategy = MentorServiceStrategy()
    private lateinit var adapter: FasterAdapter<OrderInfo>

    override fun layoutId(): Int = R.layout.activity_order_search

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        recycler_content.layoutManager = LinearLayoutManager(this)
        // The empty view starts disabled, so before the first search the list is blank rather than
        // showing the no-orders picture; showData turns it on.
        adapter = FasterAdapter.Builder<OrderInfo>()
            .emptyEnabled(false)
            .setEmptyLayout(ImageTextLayout(this).setTextResource(R.string.mine_order_null).setImageRes(R.drawable.icon_follow_null))
            .setOnItemClickListener(this)
            .build()
        recycler_content.adapter = adapter
        swipe_layout.setOnRefreshLoadMoreListener(this)
        // Only the search action triggers a query; returning false leaves the event unconsumed, so
        // the editor's default handling runs as well.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is trimmed, so one made only of spaces becomes empty; an empty
                // keyword is still sent and still refreshes.
                presenter.setSearchKeyWord(et_search.text.toString().trim())
                showLoadingDialog("")
                presenter.refreshData()
            }
            false
        }
    }

    fun onClick() = finish()

    override fun onRefresh(refreshLayout: RefreshLayout) = presenter.refreshData()

    override fun onLoadMore(refreshLayout: RefreshLayout) = presenter.loadData()

    override fun showData(list: List<OrderInfo>?) {
        hideLoadingDialog()
        // From the first result on, an empty list shows the no-orders picture.
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    override fun showRefreshData(list: List<OrderInfo>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page ends paging: the footer switches to its no-more-data state instead
        // of a normal load-more finish.
        if (list.isNullOrEmpty()) swipe_layout.finishLoadMoreWithNoMoreData() else swipe_layout.finishLoadMore()
    }

    // A failed refresh hides the loader, marks the refresh as failed and shows the error text.
    override fun showRefreshError(throwable: Throwable?) {
        hideLoadingDialog()
        swipe_layout.finishRefresh(false)
        showErrorToast(throwable?.message)
    }

    // A failed load-more only marks the load as failed; no toast is shown and the loader is not
    // touched.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Uses this.adapter, the typed field, rather than the wildcard parameter, to read the
        // OrderInfo at listPosition.
        ServiceOrderDetailsActivity.start(this, this.adapter.getItem(listPosition).id)
    }
}
