/*
 * Loads the consultation pricing, shows one editable row per consult method in a list, and submits
 * the edited prices once the platform's price-change interval has been checked. onViewCreated
 * builds the list and asks the presenter for data, and showRechargeInfo fills the adapter with it.
 * The row strategy reports price edits back through onPriceChanged. The button handler validates
 * every row, writes the rows into the shared map and then asks for the allowed-update days.
 * showPriceUpdate later submits that same map, so it relies on onClick having filled it first.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.google.gson.Gson
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.mine.contract.RechargeSettingContact
import app.mine.presenter.RechargeSettingPresenter
import app.workbench.adapter.RechargeSetStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.PriceList
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog
import app.util.LogUtils
import app.util.TimeFormatter
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.FasterAdapter.Builder
import app.decoration.DividerDecoration.DividerBuilder
import kotlinx.android.synthetic.main.activity_recharge_setting.*

@SuppressLint("NonConstantResourceId")
class RechargeSettingV2Fragment : MVPFragment<RechargeSettingPresenter>(), RechargeSettingContact.View2,
    RechargeSetStrategy.RechargeSetTextWatcherOnClickListener {

    private var priceList: List<PriceList>? = null
    private lateinit var strategy: RechargeSetStrategy
    private lateinit var adapter: FasterAdapter<PriceList>
    // Holds the submit payload built by onClick and read later by showPriceUpdate. It is never
    // cleared, so each click overwrites entries by row index rather than starting empty.
    val map: MutableMap<String, Any> = HashMap()

    override fun layoutId(): Int {
        return R.layout.activity_recharge_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A placeholder until showRechargeInfo replaces it with the server price.
        et_time_content.text = "0"
        et_time_content.isSelected = true
        recycler_content.setHasFixedSize(true)
        recycler_content.setLayoutManager(
            LinearLayoutManager(
                activity
            )
        )
        recycler_content.addItemDecoration(
            DividerBuilder().build()
        )
        strategy = RechargeSetStrategy()
        // The strategy calls this fragment back through onPriceChanged when a row's price text
        // changes.
        strategy.setRechargeSetTextWatcherOnClickListener(this)
        adapter = Builder<PriceList>().build()
        recycler_content.setAdapter(adapter)
        // The loading dialog is shown before the request.
        showLoadingDialog("")
        presenter.loadRechargeInfo()
    }

    override fun onPriceChanged(money: String) {
        if ("" == money) {
            et_time_content.text = "0.00"
            return
        }
        val parseDouble = money.toDouble()
        et_time_content.text =
            TimeFormatter.formatTwoDecimalsDown(parseDouble * 30)
    }

    @OnClick(R.id.btn_content)
    fun onClick() {
        // Throws if the adapter has no data list yet, for example when this is clicked before
        // showRechargeInfo has run.
        val data = adapter.data!!
        // Because forEachIndexed is inline, each return below leaves onClick itself. The first
        // invalid row therefore stops the whole submit, and no days request is sent.
        data.forEachIndexed { i, consultMethodDTO ->
            if (consultMethodDTO.methodId == 1) {
                if ("" == consultMethodDTO.price) {
                    showToast("请输入视频服务价格")
                    return
                } else if (consultMethodDTO.price.toDouble() < 0.5) {
                    showToast("咨询单价不得低于0.5元/分钟")
                    return
                } else if (consultMethodDTO.price.toDouble() == 0.0) {
                    showToast("视频服务价格不能为0")
                    return
                } else if ("" == consultMethodDTO.minMinutes) {
                    showToast("请输入视频服务最低起购时间")
                    return
                }
            }
            if (consultMethodDTO.methodId == 2) {
                if ("" == consultMethodDTO.price) {
                    showToast("请输入通话服务价格")
                    return
                } else if (consultMethodDTO.price.toDouble() < 0.5) {
                    showToast("咨询单价不得低于0.5元/分钟")
                    return
                } else if (consultMethodDTO.price.toDouble() == 0.0) {
                    showToast("通话服务价格不能为0")
                    return
                } else if ("" == consultMethodDTO.minMinutes) {
                    showToast("请输入通话服务最低起购时间")
                    return
                }
            }
            if (consultMethodDTO.methodId == 3) {
                if ("" == consultMethodDTO.price) {
                    showToast("请输入文字服务价格")
                    return
                } else if (consultMethodDTO.price.toDouble() < 0.5) {
                    showToast("咨询单价不得低于0.5元/分钟")
                    return
                } else if (consultMethodDTO.price.toDouble() == 0.0) {
                    showToast("文字服务价格不能为0")
                    return
                } else if ("" == consultMethodDTO.minMinutes) {
                    showToast("请输入文字服务最低起购时间")
                    return
                }
            }
            // Method 4 checks only the price; its minMinutes is copied into the map without being
            // checked.
            if (consultMethodDTO.methodId == 4) {
                if ("" == consultMethodDTO.price) {
                    showToast("请输入通话服务价格")
                    return
                } else if (consultMethodDTO.price.toDouble() < 0.5) {
                    showToast("咨询单价不得低于0.5元/分钟")
                    return
                } else if (consultMethodDTO.price.toDouble() == 0.0) {
                    showToast("通话服务价格不能为0")
                    return
                }
            }
            // Indexed form-style keys such as consultMethodList[0].price keep each row's fields
            // together for the submit request.
            map["consultMethodList[$i].price"] = consultMethodDTO.price
            map["consultMethodList[$i].minMinutes"] = consultMethodDTO.minMinutes
            map["consultMethodList[$i].methodId"] = consultMethodDTO.methodId
        }
        LogUtils.errorTag("输出gson--->", Gson().toJson(map))
        val params = HashMap<String, Any>()
        // The days query is sent with type 1. Its answer arrives in showPriceUpdate, which decides
        // whether to submit.
        params["type"] = 1
        presenter.getUpdatePriceDays(params)
    }

    override fun showRechargeInfo(bean: RechargeInfoBean) {
        // The adapter's rows come from bean.priceList, and the top text shows the overall
        // bean.price.
        priceList = bean.priceList
        et_time_content.text = bean.price
        RecyclerUtils.replaceData(bean.priceList, strategy, adapter)
    }

    override fun showPriceUpdate(bean: UpdatePriceWithDayBean) {
        // A positive day count means a change interval applies, so the user is warned before
        // anything is submitted. With zero or fewer days, the map is submitted immediately.
        if (bean.days > 0) {
            var dialog: CommonDialog?
            if (bean.isUpdate == 1) {
                dialog = CommonDialog.builder(context)
                    .setIcon(R.drawable.icon_diallog_tips_advance)
                    .setTitle("价格更新提醒")
                    .setContent("根据当前平台规定，咨询价格调整频率不能小于" + bean.days + "天，本次修改后，" + bean.days + "天内将无法修改价格")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .build()
            } else {
                dialog = CommonDialog.builder(context)
                    .setIcon(R.drawable.icon_diallog_tips_advance)
                    .setTitle("价格更新提醒")
                    .setContent("根据当前平台规定，咨询价格调整频率不能小于" + bean.days + "天，您当前无法修改价格")
                    .setCancelText("好的")
                    .build()
            }
            // The same listener is attached in both branches. Confirm submits the map built by the
            // last onClick, and cancel only dismisses the dialog.
            dialog?.setOnButtonClickListener(object : CommonDialog.ButtonClickListener {
                override fun onConfirm() {
                    showLoadingDialog("")
                    presenter.submitRecharge(map)
                }

                override fun onCancel() {
                    dialog?.dismiss()
                }
            })
            dialog?.show()
        } else {
            // 直接提交接口
            showLoadingDialog("")
            presenter.submitRecharge(map)
        }
    }
}
