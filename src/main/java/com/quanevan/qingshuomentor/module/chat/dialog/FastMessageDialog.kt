/*
 * Presents a full-width bottom dialog that lists quick messages fetched from the server and hands
 * a chosen message back to the caller. When the content is set, it builds the list with a divider
 * and an empty FasterAdapter, registers itself as the click listener of a
 * FastMessageDialogStrategy, and starts one request. When the response arrives, system messages
 * are placed ahead of the user's own, and the combined list replaces the adapter contents through
 * the strategy. The strategy's onDelete callback is what forwards a message to the outer
 * FastMessageOnClickListener; onEdit does nothing.
 */
package com.quanevan.qingshuomentor.module.chat.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.chat.activity.FastMessageActivity
import app.chat.adapter.FastMessageDialogStrategy
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBase
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.util.DensityUtils
import app.util.ScreenUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration
import java.util.ArrayList
import java.util.HashMap

class FastMessageDialog(context: Context) : BaseDialog(context), FastMessageDialogStrategy.FastMessageOnClickListener {

    private lateinit var adapter: FasterAdapter<FastMessageBean>
    private lateinit var strategy: FastMessageDialogStrategy

    /**
     * Public, so callers can also assign it directly and bypass the first-wins setter.
     */
    var onClick:FastMessageOnClickListener?=null
    override fun layoutId(): Int {
        return R.layout.dialog_fast_message
    }

    override fun onContentViewSet() {
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(
            DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.DP_16)
                .setBottomOffsetRight(DensityUtils.DP_16)
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context, R.color.dark_d8d8d8))
                .build()
        )
        // The strategy must exist before loadFastMessages runs, because the response handler
        // passes it to replaceData.
        strategy = FastMessageDialogStrategy()
        strategy.setFastMessageOnClickListener(this)
        adapter = FasterAdapter.Builder<FastMessageBean>()
                .build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        loadFastMessages()
    }

    /**
     * 请求快捷消息列表
     */
    private fun loadFastMessages() {
        val map: MutableMap<String, Any> = HashMap()
        // Asks only for page 1 with a limit of 100; no further pages are requested.
        map["thisPage"] = 1
        map["limit"] = 100
        RetrofitClient.getApiCompat().getFastMessage(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .subscribe(object : CompatResponseObserver<FastMessageBase>() {
                override fun onSuccess(data: FastMessageBase, msg: String) {
                    loadBaseData(data.records)
                }

                // Errors and completion leave the list untouched, so it stays empty if the load
                // fails.
                override fun onError(e: Throwable) {

                }

                override fun onFinish() {

                }
            })
    }

    /**
     * 初始化数据，系统消息排在前面
     */
    private fun loadBaseData(list: List<FastMessageBean>) {
        val systems: MutableList<FastMessageBean> = ArrayList()
        val mines: MutableList<FastMessageBean> = ArrayList()
        val all: MutableList<FastMessageBean> = ArrayList()
        for (bean in list) {
            // Only system == 1 counts as a system message; any other value goes to mines. Each
            // group keeps the server's order. Example: [A mine, B system, C mine] becomes [B, A,
            // C].
            if (bean.system == 1) {
                systems.add(bean)
            } else {
                mines.add(bean)
            }
        }
        all.addAll(systems)
        all.addAll(mines)
        RecyclerUtils.replaceData(all, strategy, adapter)
    }

    override fun onEdit(data: FastMessageBean) {

    }

    override fun onDelete(data: FastMessageBean) {
        // The strategy's delete callback is routed to onMessageClick; the dialog itself stays open
        // afterwards.
        onClick?.onMessageClick(data)
    }

    interface FastMessageOnClickListener {
        fun onMessageClick(bean: FastMessageBean)
    }

    fun setFastMessageOnClickListener(onClickListener:FastMessageOnClickListener) {
        // Keeps only the first listener, though a direct assignment to onClick still overrides it.
        if (null == onClick) {
            onClick = onClickListener
        }
    }


    @OnClick(R.id.img_set, R.id.img_close)
    fun onClick(view:View) {
        when (view.id) {
            R.id.img_set->{
                // Launches FastMessageActivity and dismisses; this dialog does not reload its list
                // afterwards.
                context.startActivity(Intent(context,FastMessageActivity::class.java))
                dismiss()
            }
            R.id.img_close->{
                dismiss()
            }
        }
    }
}
