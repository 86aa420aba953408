/*
 * Shows the recommendation records through VIPRecommendRecordPresenter. refreshData is asked once
 * when the content is set, and later pages come from the adapter's load-more listener calling
 * loadData. Each list returned goes with VipRecommendRecordStrategy to RecyclerUtils, which fills
 * the FasterAdapter.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean

import app.decoration.RecyclerUtils
import app.mine.adapter.VipRecommendRecordStrategy
import app.mine.contract.VIPRecommendRecordContact
import app.mine.presenter.VIPRecommendRecordPresenter
import app.recycler.adapter.FasterAdapter

import kotlinx.android.synthetic.main.activity_vip_recommend_record.*

/**
 * 推荐记录：推荐过的用户、时间与奖励，逐页加载。
 */
class VIPRecommendRecordActivity : MVPActivity<VIPRecommendRecordPresenter>(), VIPRecommendRecordContact.View {

    private val strategy = VipRecommendRecordStrategy()
    // the list's end asks for the next page
    private val adapter = FasterAdapter.Builder<VIPRecommendRecordBean>().emptyEnabled(true)
        .setLoadMoreEnabled(true).setListener { presenter.loadData() }.build()

    override fun layoutId(): Int {
        return R.layout.activity_vip_recommend_record
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        // Views come from Kotlin synthetic properties for activity_vip_recommend_record.
        img_back.setOnClickListener { finish() }
        recycler_content.layoutManager = LinearLayoutManager(this)
        recycler_content.adapter = adapter
        presenter.refreshData()
    }

    // Lists may be null; they go to RecyclerUtils unchecked.
    override fun showData(list: List<VIPRecommendRecordBean>?) {
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    override fun showRefreshData(list: List<VIPRecommendRecordBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
    }

    override fun showRefreshError(throwable: Throwable?) {
        // A failed refresh switches the adapter to its error view.
        adapter.setErrorEnabled(true)
    }

    override fun showError(throwable: Throwable?) {
        // A failed page only marks load-more as failed; the rows already shown stay.
        adapter.loadMoreFailed()
    }
}
