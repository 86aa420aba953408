/*
 * Shows the call records of one order in a list. `start` puts the order id in the intent.
 * `onContentViewSet` sets up the RecyclerView with a 1dp divider, a linear layout, a strategy and
 * an empty adapter, shows a loading dialog and asks the presenter for the records. The presenter
 * answers through `showCallRecords`, which passes the list and the strategy to
 * `RecyclerUtils.replaceData` to fill the adapter. Both lateinit fields are assigned before the
 * presenter request, because `showCallRecords` reads both of them.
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
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import app.mine.order.contacts.CallRecordContact
import app.mine.order.presenter.CallRecordPresenterImpl
import app.mine.order.item.CallRecordStrategy
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder

class CallRecordActivity : MVPActivity<CallRecordPresenterImpl>(), CallRecordContact.View {
    private lateinit var callRecordStrategy: CallRecordStrategy
    private lateinit var adapter: FasterAdapter<CallRecordBean>

    companion object {
        const val extraOrderId = "extra_order_id"

        // Stores the order id under `extraOrderId`, starts the screen, and then sets the
        // slide-in-from-right transition for this launch.
        fun start(activity: Activity, id: Long) {
            Intent().apply {
                setClass(activity, CallRecordActivity().javaClass)
                putExtra(extraOrderId, id)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // Each row gets a bottom divider 1dp thick, converted to pixels, in the `dark_f0f0f0`
        // color.
        findViewById<RecyclerView>(R.id.recycler_content)
            .addItemDecoration(
                DividerBuilder() //分割线的颜色
                    .setColor(ContextCompat.getColor(this, R.color.dark_f0f0f0))
                    .setBottomWidth(DensityUtils.dpToPx(1f))
                    .build()
            )

        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context)
        // The strategy and the adapter are created here, before the load request, so that
        // `showCallRecords` finds both lateinit fields set when results arrive.
        callRecordStrategy = CallRecordStrategy()
        adapter = FasterAdapter.Builder<CallRecordBean>().build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        showLoadingDialog("")
        // If the activity is opened without the extra, the id falls back to -1, and the presenter
        // receives that value unchanged.
        presenter.loadCallRecords(intent.getLongExtra(extraOrderId, -1))
    }

    fun initListeners() {
    }

    override fun layoutId(): Int = R.layout.activity_call_record
    override fun showMessage(price: String) {
    }

    override fun showOrderDetails(bean: OrderDetailsBean) {
    }

    /**
     * Hands over the whole list together with the strategy, so the adapter's contents come
     * entirely from this call.
     */
    override fun showCallRecords(bean: List<CallRecordBean>) {
        RecyclerUtils.replaceData(bean, callRecordStrategy, adapter)
    }
}
