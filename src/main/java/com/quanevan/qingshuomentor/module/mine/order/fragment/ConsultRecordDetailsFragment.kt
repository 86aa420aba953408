/*
 * Shows one user's consult records as a list that pulls data from a presenter and can be refreshed
 * by pulling down. onViewCreated wires the refresh layout's callbacks to presenter.refreshData and
 * presenter.loadData, builds the adapter with its empty and error views, and hands userId and type
 * to presenter.prepare before starting an automatic refresh. The presenter answers through
 * showData, which replaces the list and ends the refresh, or showRefreshData, which adds a page
 * and ends the load-more. Their error counterparts end the matching animation as failed. Tapping a
 * row opens the record's submit screen, and tapping an image opens a photo preview.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.model.UploadBatch
import com.quanevan.qingshuomentor.module.mine.order.activity.SubmitConsultRecordActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import app.mine.order.contacts.ConsultRecordDetailsContacts
import app.mine.order.presenter.ConsultRecordDetailsPresenterImpl
import app.mine.order.item.ConsultRecordDetailsStrategy
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 *@describe 咨询记录详情
 */
@SuppressLint("NonConstantResourceId")
class ConsultRecordDetailsFragment : MVPFragment<ConsultRecordDetailsPresenterImpl>(),
    ConsultRecordDetailsContacts.View,
    OnRefreshListener,
    OnLoadMoreListener,
    FasterAdapter.OnItemClickListener,
    ConsultRecordDetailsStrategy.ConsultRecordOnClickListener {
    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout
    private lateinit var consultRecordDetailsStrategy: ConsultRecordDetailsStrategy
    private lateinit var adapter: FasterAdapter<OrderDetailsConsultRecordBean>

    override fun layoutId(): Int = R.layout.common_swipe_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached when its view is created.
        swipeLayout.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.dark_f8f8f8))
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setOnLoadMoreListener(this)
        recyclerContent.setHasFixedSize(true)
        recyclerContent.setLayoutManager(LinearLayoutManager(context))
        // This fragment is registered as the strategy's click listener, so image taps inside rows
        // arrive at onImageClick.
        consultRecordDetailsStrategy = ConsultRecordDetailsStrategy().apply {
            setOnClickListener(this@ConsultRecordDetailsFragment)
        }
        // The error view is built only when context is non-null. The adapter's listener routes
        // into onLoadMore, so loads the adapter starts go through the same presenter.loadData
        // call.
        adapter = FasterAdapter.Builder<OrderDetailsConsultRecordBean>().setLoadMoreEnabled(false)
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setText("咦～没查找到咨询记录哦～")
                    .setImageRes(com.quanevan.qingshuomentor.R.drawable.icon_follow_null)
            )
            .setListener { onLoadMore(swipeLayout) }
            .build()
        recyclerContent.setAdapter(adapter)

        // arguments!! throws if the fragment was created without arguments. Missing keys fall back
        // to type 0 and userId -1.
        val type = arguments!!.getInt(KEY_TYPE, 0)
        val userId = arguments!!.getLong(KEY_USER_ID, -1)
        // prepare runs before autoRefresh because autoRefresh fires onRefresh, which calls
        // presenter.refreshData.
        presenter.prepare(userId, type)
        swipeLayout.autoRefresh()

        // Together with setLoadMoreEnabled(false) on the adapter, the layout itself offers only
        // pull-to-refresh.
        swipeLayout.setEnableLoadMore(false)
        swipeLayout.setEnableRefresh(true)
    }

    /**
     * Builds a new fragment rather than configuring this one. For example, getInstance(2, 15L)
     * stores type=2 and extra_user_id=15, which onViewCreated reads back.
     */
    fun getInstance(status: Int, userId: Long): ConsultRecordDetailsFragment {
        val args = Bundle()
        args.putInt(KEY_TYPE, status)
        args.putLong(KEY_USER_ID, userId)
        val fragment = ConsultRecordDetailsFragment()
        fragment.arguments = args
        return fragment
    }

    override fun startRefresh() {}

    override fun showError(throwable: Throwable?) {
        swipeLayout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun showData(list: MutableList<OrderDetailsConsultRecordBean>?) {
        // Enabling the empty state here lets a refresh that returns no records show the empty
        // layout built in onViewCreated.
        adapter.setEmptyEnabled(true)
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(list, consultRecordDetailsStrategy, adapter)
    }

    override fun showRefreshData(list: MutableList<OrderDetailsConsultRecordBean>?) {
        RecyclerUtils.setData(list, consultRecordDetailsStrategy, adapter)
        // A null or empty page ends loading with the no-more-data footer. Any other page leaves
        // further loading possible.
        if (list.isNullOrEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData()
        } else {
            swipeLayout.finishLoadMore()
        }
    }

    override fun showRefreshError(throwable: Throwable?) {
        // The empty and error states are both switched on after a failed refresh so the adapter
        // can show its failure layout.
        adapter.setEmptyEnabled(true)
        swipeLayout.finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onItemClick(parentAdapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The item is looked up by position in this fragment's adapter, and its recordId is
        // widened to Long for the activity.
        val recordId = adapter.getItem(listPosition).recordId
        SubmitConsultRecordActivity.start(activity!!, recordId.toLong())
    }

    override fun onImageClick(position: Int, picList: List<String>) {
        val uploadBatch = UploadBatch()
        // Each picture path becomes one UploadItem named with that path, in picList order. The
        // list's capacity is sized to picList.
        val items = ArrayList<UploadBatch.UploadItem>(picList.size)
        uploadBatch.setItems(items)
        // The tapped image's position is passed through setTotal.
        uploadBatch.setTotal(position)
        picList.forEach {
            val item = UploadBatch.UploadItem()
            item.setName(it)
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, uploadBatch, false)
    }

    /**
     * These keys are written by getInstance and read in onViewCreated.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_USER_ID = "extra_user_id"
    }
}
