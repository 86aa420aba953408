/*
 * Lets the user pick one preset price for the pour service from a single-choice list and submit
 * it, with checks on how often the price may change. Creation wires the list and asks the
 * presenter for the service setup and the current price. showPourPrice stores that price in money,
 * then asks for new prices so later list callbacks mark the matching entry checked. money is
 * shared state: presenter callbacks and taps write it, and submit reads it. Submitting first
 * fetches the allowed change interval and may show a dialog before calling submitPrice.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.Callback2
import com.quanevan.qingshuomentor.base.MVPFragment
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean
import app.selectuser.adapter.PourSetPrice2Adapter
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean
import app.workbench.contract.PourSettingBase
import app.workbench.presenter.PourSettingPresenterImpl
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

@SuppressLint("NonConstantResourceId")
class PourPriceSetFragment : MVPFragment<PourSettingPresenterImpl>(), PourSettingBase.View {
    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView
    /**
     * Passed together with adapter to RecyclerUtils.replaceData each time the list contents are
     * replaced.
     */
    private lateinit var strategy: PourSetPrice2Adapter
    private lateinit var adapter: FasterAdapter<PourPriceBean>

    /**
     * Currently selected price. It stays 0 until showPourPrice or a tap sets it, so until then
     * only a price of 0 would match it and show as checked.
     */
    private var money: Float = 0f
    private var pourInfo: PourInfoBean? = null
    override fun layoutId(): Int = R.layout.fragment_pour_price_set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(context)
        strategy = PourSetPrice2Adapter()
        adapter = FasterAdapter.Builder<PourPriceBean>()
            .build()
        recyclerContent.adapter = adapter
        // Single choice: only the tapped price stays checked
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getData().forEach {
                it.check = false
            }
            adapter.getItem(position).check = true
            // The Int price is stored as a Float for comparison and submit, e.g. 199 becomes
            // 199.0.
            money = adapter.getItem(position).price.toFloat()
            // Refreshes the whole list, because the row that was checked before may be anywhere in
            // it.
            adapter.notifyDataSetChanged()
        }
        // The loading dialog is not dismissed in this class.
        showLoadingDialog("")
        presenter.loadServiceSetUp()
        presenter.loadPourPrice()
    }

    override fun showPriceList(list: MutableList<Int>) {
        // Builds fresh beans from plain prices, so the check flags are recomputed from money
        // rather than kept from the old list.
        var lists = mutableListOf<PourPriceBean>()
        list.forEach {
            var bean = PourPriceBean()
            bean.price = it
            // Exact float comparison, e.g. price 50 against money 50.0 gives checked.
            bean.check = bean.price.toFloat() == money
            lists.add(bean)
        }
        RecyclerUtils.replaceData(lists, strategy, adapter)
    }

    override fun showServiceSetUp(bean: ServiceSetUpBean?) {
        // Requires a non-null bean; the !! throws otherwise.
        val pouroutService = bean!!.pouroutService
        // Only 1 shows the open container; any other value shows the not-open one.
        if (pouroutService == 1) {
            (view?.findViewById<LinearLayout>(R.id.ll_open_container) as LinearLayout).visibility = View.VISIBLE
            (view?.findViewById<LinearLayout>(R.id.ll_not_open_container) as LinearLayout).visibility =
                View.GONE
        } else {
            (view?.findViewById<LinearLayout>(R.id.ll_not_open_container) as LinearLayout).visibility = View.VISIBLE
            (view?.findViewById<LinearLayout>(R.id.ll_open_container) as LinearLayout).visibility = View.GONE
        }

    }

    override fun showPourInfo(data: PourInfoBean?) {

        this.pourInfo = data

        // A null list leaves the adapter's current data in place.
        if (data!!.pouroutAutoConfigList != null) {
            data!!.pouroutAutoConfigList!!.forEach {
                // Flags are only ever set to true here, never cleared, so any check already on an
                // entry is kept.
                if (it.price.toFloat() == money) {
                    it.check = true
                }
            }
            RecyclerUtils.replaceData(data!!.pouroutAutoConfigList, strategy, adapter)

        }

    }

    override fun showPourPrice(money1: Float) {
        this.money = money1
        // Called only after money is stored, so the list callbacks that follow compare against the
        // new price.
        presenter.loadNewPourPrices()
    }

    @OnClick(R.id.btn_cancel_apply_quitServer)
    fun onClicked() {
        val map: MutableMap<String?, Any?> = HashMap()
        map["type"] = 2
        // The callback decides from the returned day limit whether to submit directly or show a
        // dialog first.
        presenter.updatePriceDays(map, object : Callback2<UpdatePriceWithDayBean> {
            override fun call(bean: UpdatePriceWithDayBean) {
                var dialog: CommonDialog? = null
                // A positive day count means a change-frequency limit applies. isUpdate 1 warns
                // that the price will be locked for that many days and offers confirm. Any other
                // value shows a message with only a cancel text.
                if (bean.days > 0) {
                    if (bean.isUpdate == 1) {
                        dialog = CommonDialog.builder(context).setIcon(R.drawable.icon_diallog_tips_advance).setTitle("价格更新提醒")
                            .setContent("根据当前平台规定，咨询价格调整频率不能小于" + bean.days + "天，本次修改后，" + bean.days + "天内将无法修改价格")
                            .setCancelText("取消").setConfirmText("确认").build()
                    } else {
                        dialog = CommonDialog.builder(context).setIcon(R.drawable.icon_diallog_tips_advance).setTitle("价格更新提醒")
                            .setContent("根据当前平台规定，咨询价格调整频率不能小于" + bean.days + "天，您当前无法修改价格").setCancelText("好的").build()
                    }
                    // onConfirm submits money as it is at confirm time, not when the button was
                    // pressed.
                    dialog?.setOnButtonClickListener(object : CommonDialog.ButtonClickListener {
                        override fun onConfirm() {
                            showLoadingDialog("")
                            presenter.submitPrice(money)
                        }

                        override fun onCancel() {
                            dialog?.dismiss()
                        }
                    })
                    dialog?.show()
                } else {
                    showLoadingDialog("")
                    presenter.submitPrice(money)
                }
            }
        })
    }


}
