/*
 * Shows the negotiation history of a refund. `start` puts a whole `MentorRefundBean` in the
 * intent. `onContentViewSet` reads it back, chooses the reason text to display, and gives the
 * strategy the source, the teacher confirmation and that reason. It then attaches an empty adapter
 * and asks the presenter for the history by refund id. The presenter calls
 * `showConsultativeHistory`, which puts only the bean's `logList` into the adapter through the
 * configured strategy. The refund bean has to be present, because every read of it uses `!!`.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryBean
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean
import app.mine.order.contacts.ConsultativeHistoryContacts
import app.mine.order.presenter.ConsultativeHistoryPresenterImpl
import app.mine.order.item.ConsultativeHistoryStrategy
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder

class ConsultativeHistoryActivity : MVPActivity<ConsultativeHistoryPresenterImpl>(),
    ConsultativeHistoryContacts.View {

    private lateinit var consultativeHistoryStrategy: ConsultativeHistoryStrategy
    private lateinit var adapter: FasterAdapter<ConsultativeHistoryRecordBean>
    /**
     * Set from the intent in `onContentViewSet`. It is always read with `!!`, so a launch without
     * the extra throws a NullPointerException.
     */
    private var refundDetails: MentorRefundBean? = null

    companion object {
        const val extraOrderId = "extra_order_id"

        /**
         * The extra key is named `extraOrderId`, but it carries the whole refund bean, which
         * `onContentViewSet` reads back with `getParcelableExtra`.
         */
        fun start(activity: Activity, refundDetails: MentorRefundBean) {
            Intent().apply {
                setClass(activity, ConsultativeHistoryActivity().javaClass)
                putExtra(extraOrderId, refundDetails)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        refundDetails = intent.getParcelableExtra(extraOrderId)

        // Uses `refundReason` only when it is non-empty and not "其他"; in every other case it falls
        // back to `refundExplain`. For example, a reason of "其他" shows the written explanation
        // instead.
        val reason = if (refundDetails!!.refundReason != "") {
            if (refundDetails!!.refundReason != "其他") refundDetails!!.refundReason else refundDetails!!.refundExplain
        } else {
            refundDetails!!.refundExplain
        }

        // Each record gets a 10dp bottom gap in the `color_v2_f3f3f3` color, which separates the
        // history entries.
        findViewById<RecyclerView>(R.id.recycler_content)
            .addItemDecoration(
                DividerBuilder() //分割线的颜色
                    .setColor(ContextCompat.getColor(this, R.color.color_v2_f3f3f3))
                    .setBottomWidth(DensityUtils.dpToPx(10f))
                    .build()
            )

        // Tells the RecyclerView that adapter changes do not resize it, so its size is not
        // measured again when the data is replaced.
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(this)
        consultativeHistoryStrategy = ConsultativeHistoryStrategy()
        // The strategy must receive the refund info before any data arrives, because rows are
        // rendered through it once `replaceData` runs.
        consultativeHistoryStrategy.setRefundInfo(
            refundDetails!!.source,
            refundDetails!!.teacherConfirm,
            reason
        )
        adapter = FasterAdapter.Builder<ConsultativeHistoryRecordBean>().build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        showLoadingDialog("")
        // Loads by the refund bean's `id`, not by an order id, even though the extra key is named
        // that way.
        presenter.loadConsultativeHistory(refundDetails!!.id)
    }

    fun initListeners() {
    }

    /**
     * Of the response, only `logList` is shown; the other fields of `ConsultativeHistoryBean` are
     * ignored here.
     */
    override fun showConsultativeHistory(bean: ConsultativeHistoryBean) {
        RecyclerUtils.replaceData(bean.logList, consultativeHistoryStrategy, adapter)
    }

    override fun layoutId(): Int = R.layout.activity_consultative_history


}
