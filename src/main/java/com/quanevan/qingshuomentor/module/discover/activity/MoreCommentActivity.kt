/*
 * Shows the comment list for one journal entry, with pull-to-refresh and load-more, and lets the
 * user like a comment, reply quoting a comment, or comment on the entry itself. onContentViewSet
 * wires the list, refresh layout, item strategy and adapter, reads the journal id from the
 * launching intent, then asks the presenter for data. The presenter answers through the View
 * callbacks, which fill the adapter through RecyclerUtils and close the refresh layout's spinners.
 * Clicks from the strategy and sends from the input dialog go back to the presenter, using the
 * journal id stored at startup.
 */
package com.quanevan.qingshuomentor.module.discover.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean
import app.discover.contract.MoreCommentContact
import com.quanevan.qingshuomentor.module.discover.dialog.JournalCommentInputDialog
import app.discover.presenter.CommentListPresenter
import app.discover.adapter.JournalCommentStrategy
import app.util.DensityUtils
import app.util.ProfileNavigator
import app.util.StatusBarUtils
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@SuppressLint("NonConstantResourceId")
class MoreCommentActivity : MVPActivity<CommentListPresenter>(), MoreCommentContact.View, JournalCommentStrategy.JournalCommentClickListener,
    JournalCommentInputDialog.OnCommentSendListener, OnRefreshLoadMoreListener {
    private var commentInputDialog: JournalCommentInputDialog? = null
    private lateinit var adapter: FasterAdapter<JournalCommentBean>
    /**
     * Stays -1 when the intent carries no EXTRA_ID, because -1 is also the default passed to
     * getLongExtra.
     */
    private var journalId: Long = -1
    private lateinit var strategy: JournalCommentStrategy

    /**
     * Builds the dialog on first use and reuses that one instance afterwards. A null commentBean
     * opens it for a comment on the journal itself; a bean opens it as a reply quoting that
     * comment.
     */
    private fun showCommentInputDialog(commentBean: JournalCommentBean?) {
        if (commentInputDialog == null) {
            commentInputDialog = JournalCommentInputDialog(this)
        }

        // The listener and data are set again on every show, so a reused dialog never keeps the
        // previous quoted comment.
        commentInputDialog!!.setCommentSendListener(this)
        commentInputDialog!!.setCommentData(commentBean)
        commentInputDialog!!.show()
    }

    override fun layoutId(): Int {
        return R.layout.activity_more_comment
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        findViewById<RecyclerView>(R.id.recycler_content)
            .setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content)
            .setLayoutManager(LinearLayoutManager(context))
        // Adds a 0.5dp bottom divider, inset 71dp from the left, drawn in color_eeeeee on a white
        // background.
        findViewById<RecyclerView>(R.id.recycler_content)
            .addItemDecoration(
                DividerDecoration.DividerBuilder()
                    .setBottomWidth(DensityUtils.DP_0_5)
                    .setBottomOffsetLeft(DensityUtils.dpToPx(71f))
                    .setBackgroundColor(Color.WHITE)
                    .setColor(ContextCompat.getColor(context, R.color.color_eeeeee))
                    .build()
            )
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setOnLoadMoreListener(this)
        strategy = JournalCommentStrategy()
        strategy.setJournalCommentClickListener(this)
        // The adapter's own load-more trigger goes through onLoadMore, so scrolling to the end and
        // the pull-up gesture both end in presenter.loadData.
        adapter = FasterAdapter.Builder<JournalCommentBean>()
            .setListener { onLoadMore(findViewById<SmartRefreshLayout>(R.id.swipe_layout)) }
            .build()
        findViewById<RecyclerView>(R.id.recycler_content)
            .setAdapter(adapter)
        journalId = intent.getLongExtra(EXTRA_ID, -1)
        // The journal id is handed to the presenter before the first refresh. Load-more starts
        // disabled while pull-to-refresh stays enabled.
        presenter.loadMoreComments(journalId)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setEnableRefresh(true)
        presenter.refreshData()
    }

    override fun onHeaderClick(data: JournalCommentBean) {
        ProfileNavigator.openProfile(
            this,
            data.userId.toString(),
            1
        )
    }

    /**
     * An empty result is handled by asking the presenter to refresh again.
     */
    override fun showEmptyComments() {
        presenter.refreshData()
    }

    @OnClick(R.id.iv_container_comment)
    fun onClick() {
        // 点击直接评论本条日志动态，相当于直接评论本条动态
        showCommentInputDialog(null)
    }

    /**
     * Turns on the adapter's empty view, ends the pull-to-refresh spinner and replaces the whole
     * list with data.
     */
    override fun showData(data: List<JournalCommentBean>?) {
        adapter.setEmptyEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    /**
     * After the list is set, a non-empty page ends the load-more spinner normally. A null or empty
     * page marks that there is no more data, which stops further load-more requests.
     */
    override fun showRefreshData(data: List<JournalCommentBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        if (data != null && data.isNotEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                .finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                .finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLikeClick(
        data: JournalCommentBean,
        position: Int
    ) {
        // 点赞评论成功, 刷新列表
        presenter.likeComment(data.id, data.hasLike) {
            presenter.refreshData()
        }
    }

    /**
     * Marks the load-more as failed both on the refresh layout and on the adapter.
     */
    override fun showError(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    /**
     * A failed refresh ends the spinner as unsuccessful and switches the adapter to its error
     * view.
     */
    override fun showRefreshError(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    override fun onQuoteClick(data: JournalCommentBean) {
        showCommentInputDialog(data)
    }

    override fun startRefresh() {

    }

    override fun onCommentSend(
        comment: String,
        quoteCommentId: Long
    ) {
        // quoteCommentId comes from the dialog, and the reply is always attached to the journal id
        // read at startup.
        presenter.sendComment(
            comment,
            0,
            quoteCommentId,
            journalId
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    companion object {

        const val EXTRA_ID = "extra_id"

        /**
         * Passes the journal id as EXTRA_ID and plays a slide-in-from-right transition.
         */
        fun start(activity: Activity, id: Long) {
            val intent = Intent(activity, MoreCommentActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
