/*
 * Shows the visitor list and lets the user search it and open a chat with any visitor. Each change
 * in the search field sends the trimmed text to the presenter and asks it for a refresh. The swipe
 * layout's refresh and load-more callbacks also go to the presenter, which answers through the
 * show* and error methods. Those methods feed the list to the adapter through the shared strategy,
 * which draws the rows and reports chat taps back here. The strategy and adapter are created
 * before autoRefresh, because the first refresh already needs them.
 */
package com.quanevan.qingshuomentor.module.selectuser.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import app.selectuser.contract.VisitorStrategy
import app.workbench.contract2.VisitorPresenter
import com.quanevan.qingshuomentor.module.workbench.bean.VisitorBean
import app.workbench.contract2.VisitorContract
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration.DividerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_mine_visitor.*

class VisitorActivity : MVPActivity<VisitorPresenter>(), VisitorContract.VisitorView, OnRefreshLoadMoreListener, VisitorStrategy.ChatOnClickListener {

    // Used both to bind rows in the show* methods and to deliver chat taps to onChatClick, so it
    // must be set before any data arrives.
    lateinit var strategy: VisitorStrategy

    lateinit var adapter: FasterAdapter<VisitorBean>

    override fun layoutId(): Int {
        return R.layout.activity_mine_visitor
    }

    @OnClick(R.id.btn_cancel)
    fun onViewClicked() {
        finish()//关闭当前页面
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)
        et_content.hint = "搜索客户"
        // register this activity for both refresh callbacks
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        //设置为垂直布局，这也是默认的
        recycler_content.layoutManager = LinearLayoutManager(this)
        //设置分隔线
        recycler_content.addItemDecoration(DividerBuilder().build())
        strategy = VisitorStrategy()
        strategy.setChatOnClickListener(this)
        // An empty result shows the image-and-text empty layout, and a failure shows the HTTP
        // error view. The adapter's own listener routes to onLoadMore, so it ends in
        // presenter.loadData().
        adapter = FasterAdapter.Builder<VisitorBean>()
                .setEmptyLayout(ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_follow_null)
                        .setTextResource(R.string.mine_Visitor_null))
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setListener { onLoadMore(swipe_layout) }
                .build()
        //set view adapter
        recycler_content.adapter = adapter
        //query content
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The whole field is read rather than s, and there is no debounce. queryVisitor always
            // runs before refreshData, so typing "ab" issues two query-and-refresh rounds.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = et_content.text.toString().trim()
                presenter.queryVisitor(content)
                presenter.refreshData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Fires onRefresh, and through it presenter.refreshData(), for the first load. Load-more
        // is turned off right after, so only pull-to-refresh stays active.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // Stops the refresh spinner and replaces the whole list with data.
    override fun showData(data: List<VisitorBean>?) {
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun showRefreshData(data: List<VisitorBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // Ten or more items means a further page may exist, so 10 items ends load-more normally
        // while 7 items, an empty list or null marks no more data.
        if (data != null && !data.isEmpty() && data.size >= 10) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    // Refresh failure switches the adapter to its error view and ends the refresh as unsuccessful.
    override fun showRefreshError(throwable: Throwable?) {
        //显示失败布局
        adapter.setErrorEnabled(true)
        swipe_layout.finishRefresh(false)
    }

    // Load-more failure ends that state as unsuccessful and lets the adapter mark the load as
    // failed.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun startRefresh() {}

    override fun onChatClick(data: VisitorBean) {
        //跳转到聊天界面
        FaceUserChatActivity.start(this, data.userId.toLong(), data.imAccount, data.nickname)
    }
}
