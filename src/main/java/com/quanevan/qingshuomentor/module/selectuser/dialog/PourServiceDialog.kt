/*
 * Dialog that lists the price options in a PourInfoBean as a single-choice list. The price equal
 * to extraMoney starts out checked. Tapping a row moves the check to it and stores its price.
 * Confirm passes pourInfo and the stored price to the registered listener, then closes the dialog.
 */
package com.quanevan.qingshuomentor.module.selectuser.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.selectuser.adapter.PourServiceSetStrategy
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

class PourServiceDialog(
    context: Context,
    bean: PourInfoBean,
    extraMoney: Float
) : BaseDialog(context) {
    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView
    private var strategy: PourServiceSetStrategy? = null
    private val pourInfo: PourInfoBean = bean
    private var adapter: FasterAdapter<PourPriceBean>? = null
    /**
     * Holds the chosen price. If no row matches and none is tapped, confirm sends the original
     * extraMoney.
     */
    private var money: Float = extraMoney
    private var indexPosition = -1
    private var pourOnClick: PourServiceSetOnClickListener? = null

    override fun layoutId(): Int {
        return R.layout.dialog_pour_service
    }

    override fun onContentViewSet() {
        //设置视图属性...
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager =
            LinearLayoutManager(getContext())
        strategy = PourServiceSetStrategy()
        adapter = FasterAdapter.Builder<PourPriceBean>().build()
        //绑定适配器...
        recyclerContent.adapter = adapter
        val pouroutBeans =
            pourInfo.pouroutAutoConfigList
        // Uses exact Float equality, so a money of 30f checks a price of 30f. Two rows with the
        // same price would both start checked.
        for (bean in pouroutBeans) {
            bean.check = this.money == bean.price
        }
        RecyclerUtils.setData(pouroutBeans, strategy, adapter!!)
        adapter!!.setOnItemClickListener { recyclerViewAdapter: FasterAdapter<PourPriceBean>, view: View, position: Int ->
            this.onPriceSelected(
                recyclerViewAdapter,
                view,
                position
            )
        }
    }

    @OnClick(R.id.btn_confirm, R.id.img_close)
    fun onClicked(view: View) {
        when (view.id) {
            // With no listener registered, confirm does nothing and the dialog stays open.
            R.id.btn_confirm -> if (pourOnClick != null) {
                pourOnClick!!.onConfirm(pourInfo, money)
                this.dismiss()
            }

            R.id.img_close -> {
                this.dismiss()
            }
        }
    }


    //单选价格的点击事件...
    private fun onPriceSelected(
        adapter: FasterAdapter<PourPriceBean>,
        view: View,
        position: Int
    ) {
        // Clears every row before checking the tapped one, so exactly one stays checked.
        // notifyDataSetChanged redraws all rows to show this.
        for (bean in this.adapter!!.items) {
            bean.check = false
        }
        this.adapter!!.getItem(position).check = true
        this.money = this.adapter!!.getItem(position).price
        this.adapter!!.notifyDataSetChanged()
    }

    /**
     * Only the first non-null listener is kept, and later calls are ignored.
     */
    fun setPourServiceSetOnClickListener(setOnClickListener: PourServiceSetOnClickListener?) {
        if (pourOnClick == null) {
            pourOnClick = setOnClickListener
        }
    }

    //事件回调接口...
    interface PourServiceSetOnClickListener {
        fun onConfirm(pouroutBean: PourInfoBean, money: Float)
    }
}
