/*
 * Lets the user pick a recharge amount and a payment method, then starts payment. Six fixed
 * amounts are shown in a three-column grid. Choosing one copies its price into the edit text, and
 * the pay button reads that text, so a typed amount is used the same way. WeChat is the default
 * method, and the two method buttons swap the method and which icon is selected. The pay call gets
 * a callback that posts "refresh_mine_asset" on the event bus.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import app.analytics.AppEventBus
import com.quanevan.qingshuomentor.module.bean.RechargeBalanceBean
import app.mine.adapter.RechargeMoneyStrategy
import app.util.DensityUtils
import app.util.PayUtils
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import app.recycler.adapter.FasterAdapter
import app.decoration.GridSpacingDecoration.GridBuilder
import app.ui.toast.ToastHelper

/**
 * 充值
 */

class RechargeMoneyActivity : BaseActivity(), RechargeMoneyStrategy.OnItemSelectListener {

    private lateinit var adapter: FasterAdapter<RechargeBalanceBean>
    /**
     * Mirrors the chosen grid item. The amount sent to payment is read from the edit text, not
     * from this field.
     */
    private var selectData: RechargeBalanceBean? = null
    /**
     * Starts at PAY_WECHAT, which matches the WeChat icon being selected in onContentViewSet.
     */
    private var method: Int = 0


    override fun onContentViewSet(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = GridLayoutManager(this, 3)
        // The special view types are excluded so that spacing is applied only between amount
        // cells, with none on the outer edges or at the bottom.
        findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(GridBuilder()
            .setExcludedViewTypes(*FasterAdapter.SPECIAL_VIEW_TYPES)
            .setIncludeEdge(false)
            .setIncludeBottom(false)
            .setSpacing(DensityUtils.DP_10)
            .build())

        val dataList = arrayListOf<RechargeBalanceBean>()
        dataList.add(RechargeBalanceBean.create(100))
        dataList.add(RechargeBalanceBean.create(200))
        dataList.add(RechargeBalanceBean.create(500))
        dataList.add(RechargeBalanceBean.create(800))
        dataList.add(RechargeBalanceBean.create(1500))
        dataList.add(RechargeBalanceBean.create(2000))

        val strategy = RechargeMoneyStrategy()
        strategy.setOnItemSelectListener(this)

        // The first option, 100, is preselected, and the text is set to match it.
        selectData = dataList[0]
        findViewById<EditText>(R.id.et_content).setText("100")
        adapter = FasterAdapter.Builder<RechargeBalanceBean>()
            .fillData(dataList, strategy)
            .build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        findViewById<TUIImageView>(R.id.img_weChat).setSelected(true)
    }

    /**
     * currentIndex is an index into the adapter's data. For example, index 3 fills the field with
     * 800.
     */
    override fun onItemSelected(currentIndex: Int) {
        selectData = adapter.getItem(currentIndex)
        findViewById<EditText>(R.id.et_content).setText(selectData!!.price.toString())
    }


    @OnClick(R.id.tv_btn, R.id.btn_pay_wechat, R.id.btn_pay_alipay)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.tv_btn -> {
                val price = findViewById<EditText>(R.id.et_content).text.toString()
                // Input that is empty or equal to zero is rejected with a toast. For example, "0"
                // is blocked, while "250" goes on to payment.
                if (price == "" || Integer.parseInt(price) == 0) {
                    ToastHelper.getInstance().show("请输入充值金额")
                    return
                } else {
                    // The price string and the current method are passed as they are, and the
                    // callback posts a tag on the event bus.
                    PayUtils.pay(this, price, method) {
                        AppEventBus.postTag("refresh_mine_asset")
                    }
                }

            }
            R.id.btn_pay_wechat -> {
                method = PAY_WECHAT
                findViewById<TUIImageView>(R.id.img_weChat).setSelected(true)
                findViewById<TUIImageView>(R.id.img_alipay).setSelected(false)
            }
            R.id.btn_pay_alipay -> {
                method = PAY_ALIPAY
                findViewById<TUIImageView>(R.id.img_weChat).setSelected(false)
                findViewById<TUIImageView>(R.id.img_alipay).setSelected(true)
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_rechange_money
    }

    companion object {

        /**
         * These values are stored in method and handed to PayUtils.pay.
         */
        const val PAY_WECHAT = 0
        const val PAY_ALIPAY = 1
    }
}
