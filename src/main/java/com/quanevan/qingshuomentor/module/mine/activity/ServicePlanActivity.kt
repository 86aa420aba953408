/*
 * Screen for creating or editing a service plan. It is opened through start with a
 * ServiceInfoBean, which onContentViewSet reads back; when present, the form is prefilled and its
 * id is sent so the plan is updated. onContentViewSet also sets up a horizontal price-option list
 * and asks the presenter for plan prices and expertise areas, which arrive in showRechargeInfo and
 * showExpertiseAreas. The fields serviceStatus (method id), serviceTime (minutes) and serviceType
 * (category id) drive both the price previews and the parameters that the confirm button passes to
 * presenter.submitPlan.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.mine.adapter.PriceListStrategy
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean
import app.mine.contract.ServicePlanContact
import app.mine.presenter.ServicePlanPresenter
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean
import com.quanevan.qingshuomentor.module.workbench.bean.PriceList
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean
import app.workbench.dialog.StringSelectDialog
import app.util.StatusBarUtils
import app.util.TimeFormatter
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import kotlinx.android.synthetic.main.activity_service_plan.*

class ServicePlanActivity : MVPActivity<ServicePlanPresenter>(), ServicePlanContact.View {

    // Key shared by start and onContentViewSet, so the extra written in one is found by the other.
    companion object {
        const val EXTRA_SERVICE_INFO = "extra_service_info"

        @JvmStatic
        fun start(activity: Context, extraBean: ServiceInfoBean) {
            // The bean is read back with getParcelableExtra in onContentViewSet.
            activity.startActivity(Intent(activity, ServicePlanActivity::class.java)
                    .putExtra(EXTRA_SERVICE_INFO, extraBean)
            )
        }
    }

    // Called only when extraBean is non-null, during onContentViewSet. At that point priceList is
    // still null, so the updateServiceType call here only sets serviceStatus; the price list is
    // applied later in showRechargeInfo.
    @SuppressLint("SetTextI18n")
    private fun loadBaseInfo() {
        tv_type.text = extraBean!!.category
        serviceType = extraBean!!.mentalCategoryId
        et_service_name.setText(extraBean!!.title)
        updateServiceType(extraBean!!.methodId.also { serviceStatus = it })
        et_price.setText(extraBean!!.marketPrice.toString())

        // Integer division by 60 gives the minutes shown, e.g. 1800 becomes 30.
        serviceTime = extraBean!!.time / 60
        tv_time.text = serviceTime.toString()
        tv_single_price.text =
             TimeFormatter.formatTwoDecimalsDown(extraBean!!.marketPrice.toDouble() * serviceTime.toDouble()) + "元/" + serviceTime + "分钟"
        // The discount is shown on a ten-point scale: unitPrice 8 with marketPrice 10 gives 8 * 10
        // / 10.0 = 8.0.
        et_discount.setText(
            TimeFormatter.formatOneDecimalDown(extraBean!!.unitPrice * 10 / extraBean!!.marketPrice.toDouble()).toString())
        tv_single_discount_price.text =
              TimeFormatter.formatTwoDecimalsDown(extraBean!!.unitPrice.toDouble()*serviceTime.toDouble()) + "元/" + serviceTime + "分钟"
        et_less_buy.setText(extraBean!!.minTime)
    }

    // Recomputes both preview labels from the current text. An empty price counts as 0 and an
    // empty discount as 10, meaning no reduction. Example: price 2, 30 minutes, discount 8 gives
    // 60 and 60 * 0.8 = 48.
    @SuppressLint("SetTextI18n")
    private fun updatePageData() {
        val price = et_price.text.toString()
        val priceFloat = if (price.trim() != "") price.trim().toFloat() else 0f

        val discount = et_discount.text.toString()
        val discountFloat = if (discount.trim() != "") discount.trim().toFloat() else 10f

        // 【step1】价格变化的时候，其他prices也跟着变化
        tv_single_price.text = TimeFormatter.formatTwoDecimalsDown(priceFloat.toDouble() * serviceTime.toDouble()) + "元/" + serviceTime + "分钟"
        tv_single_discount_price.text = TimeFormatter.formatTwoDecimalsDown((priceFloat * serviceTime).toDouble() * (discountFloat / 10).toDouble()) + "元/" + serviceTime + "分钟"

        // 【step2】折扣不能超过10折
        if (discountFloat > 10) {
            // This setText fires the discount TextWatcher again, so judgeInput and updatePageData
            // rerun with "10".
            et_discount.setText("10")
        }
    }

    // Null when creating a new plan; when editing, it supplies the prefilled values and the
    // menuId.
    private var extraBean: ServiceInfoBean? = null
    private var priceList: List<PriceList>? = null
    private lateinit var strategy: PriceListStrategy
    private lateinit var adapter: FasterAdapter<PriceList>
    private var serviceTypeList: List<AreasExpertiseStrategyBean>? = null

    override fun showExpertiseAreas(data: List<AreasExpertiseStrategyBean>) {
        serviceTypeList = data
    }

    override fun layoutId(): Int = R.layout.activity_service_plan

    // Holds the selected methodId. It defaults to 1 until a price option or extraBean sets it.
    private var serviceStatus = 1
    // Minutes per session, always one of 30, 60 or 90 once chosen in the time dialog.
    private var serviceTime = 30
    // Category id, which stays -1 until a category is chosen or prefilled.
    private var serviceType = -1

    // Copies the price of the first priceList entry whose methodId matches into et_price. If no
    // entry matches, the price is left as it is, but the previews are still refreshed. Does
    // nothing at all while priceList is null.
    private fun updateServiceType(methodId: Int) {
        priceList?.let {
            for (bean in it) {
                if (bean.methodId == methodId) {
                    et_price.setText(bean.price)
                    break
                }
            }

            // 因为界面只是初始化了折扣，并没有对后面的价格进行调整，所以这里需要一次强制调整
            updatePageData()
        }
    }

    // Maps the chosen title back to its category id. If no title matches, serviceType is
    // unchanged.
    private fun consultType(type: String) {
        serviceTypeList?.apply {
            for (bean in this) {
                if (bean.title == type) {
                    serviceType = bean.id.toInt()
                    break
                }
            }
        }
    }

    @OnClick(R.id.tv_type, R.id.tv_time, R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_type -> {
                val list = serviceTypeList
                // When the categories have not loaded yet, another load is started and the tap
                // ends here; the user must tap again after showExpertiseAreas fills the list.
                if (list == null) {
                    showToast("正在获取服务类型，请稍候...")
                    showLoadingDialog("")
                    presenter.loadAreasOfExpertise()
                    return
                }

                val stringList = ArrayList<String>()

                list.forEach {
                    stringList.add(it.title)
                }
                StringSelectDialog(stringList, context, tv_type.text.toString()).apply {
                    setItemSelectListener({ content, _ ->
                        consultType(content)
                        this@ServicePlanActivity.tv_type.text = content
                    })
                }.show()

            }
            R.id.tv_time -> {
                // Picking a duration changes serviceTime and refreshes both price previews.
                listOf("30", "60", "90").also {
                    StringSelectDialog(it, context, tv_time.text.toString()).apply {
                        setItemSelectListener({ content, _ ->
                            serviceTime = content.toInt()
                            this@ServicePlanActivity.tv_time.text = content
                            updatePageData()
                        })
                    }.show()
                }
            }
            R.id.tv_confirm -> {
                val title = et_service_name.text.toString().trim()
                val price = et_price.text.toString().trim()
                val discount = et_discount.text.toString().trim()
                val lessBuy = et_less_buy.text.toString().trim()

                // Checks run in this order: title length, empty fields, a minimum purchase of "0",
                // an empty discount, then the minimum discounted rate.
                if (title.length > 15) {
                    showToast("方案名不得超过15个字~")
                    return
                }

                if (title == "" || price == "" || lessBuy == "") {
                    showToast("请完善信息再提交哦~")
                    return
                }

                if (lessBuy == "0") {
                    showToast("请设置最少购买次数再提交哦~")
                    return
                }

                if (discount == "") {
                    showToast("请输入折扣~")
                    return
                }

                val priceFloat = if (price != "") price.toFloat() else 0f
                val discountFloat = if (discount != "") discount.toFloat() else 10f
                // 折扣后每分钟单价不得低于0.5元
                if (priceFloat * (discountFloat / 10).toDouble() < 0.5) {
                    when (serviceTime) {
                        30 -> showToast("折扣单价不得低于15元/30分钟")
                        60 -> showToast("折扣单价不得低于30元/60分钟")
                        else -> showToast("折扣单价不得低于45元/90分钟")
                    }

                    return
                }
                val params = HashMap<String, Any>()
                // 当更新的时候传递id信息
                extraBean?.apply {
                    // Only an edit has extraBean, so only updates carry menuId.
                    params["menuId"] = this.id!!
                }
                params["method"] = serviceStatus // 服务形式
                params["title"] = title //服务标题
                params["time"] = serviceTime //服务时长
                params["marketPrice"] = if (discount == "") 100 else (discount.toFloat() * 10).toInt() // 折扣信息
                params["categoryId"] = serviceType // 服务类型Id
                // The same lessBuy string is sent as both minTime and maxTime.
                params["minTime"] = lessBuy
                params["maxTime"] = lessBuy
                showLoadingDialog("")
                presenter.submitPlan(params)
            }
        }
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // Must be read before loadBaseInfo below, which dereferences it.
        extraBean = intent.getParcelableExtra(EXTRA_SERVICE_INFO)

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycler_content.addItemDecoration(DividerDecoration.DividerBuilder().build())
        strategy = PriceListStrategy()
        adapter = FasterAdapter.Builder<PriceList>().build()
        recycler_content.adapter = adapter
        // Clears every selection flag, applies the tapped option's price and method, marks it
        // selected and redraws the list.
        adapter.setOnItemClickListener { _, _, position ->
            for (b in adapter.data) b.setSelect(false)
            val pos = adapter.getItem(position)
            et_price.setText(pos.price)
            serviceStatus = pos.methodId
            updateServiceType(serviceStatus)
            adapter.getItem(position).setSelect(true)
            adapter.notifyDataSetChanged()
        }

        if (extraBean != null) {
            loadBaseInfo()
        }

        // Runs on every change, including setText calls made inside judgeInput and updatePageData,
        // so the handler can re-enter itself.
        et_discount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                judgeInput(s, et_discount)
                updatePageData()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Both requests finish asynchronously; the results arrive in showRechargeInfo and
        // showExpertiseAreas.
        presenter.loadPlan()
        presenter.loadAreasOfExpertise()
    }

    // Normalizes typed numbers by rewriting the field. et_discount keeps one decimal place and any
    // other field keeps two, so "8.55" becomes "8.5". A lone "." becomes "0.". A leading zero
    // followed by a non-dot character is dropped. A second dot removes the last character.
    private fun judgeInput(s: CharSequence, editText: EditText) {
        var s = s
        // 判断小数点后可输入的位数：折扣只能输入一位小数，其余两位
        if (s.toString().contains(".")) {
            if (editText == et_discount) {
                if (s.length - 1 - s.toString().indexOf(".") > 1) {
                    editText.setText(s.toString().subSequence(0,
                            s.toString().indexOf(".") + 2))
                    editText.setSelection(editText.text.length)
                }
            } else {
                if (s.length - 1 - s.toString().indexOf(".") > 2) {
                    editText.setText(s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3))
                    editText.setSelection(editText.text.length)
                }
            }
        }
        // 如果第一个字符是"."转化为0."
        if (s.toString().substring(0) == ".") {
            s = "0$s"
            editText.setText(s)
            editText.setSelection(2)
        }
        // 如果第一个字符是0则后面只能输入小数点
        if (s.toString().startsWith("0")) {
            if (s.toString().trim { it <= ' ' }.length > 1) {
                if (s.toString().substring(1, 2) != ".") {
                    editText.setText(s.subSequence(1, s.length))
                    editText.setSelection(1)
                    return
                }
            }
        }
        //如果包括一个点之后，再输入点会删除最后一个字符
        if (editText.text.toString().indexOf(".", editText.text.toString().indexOf(".") + 1) > 0) {
            editText.setText(editText.text.toString().substring(0, editText.text.toString().length - 1))
        }
    }

    // Stores the options. When editing, it marks the entry matching extraBean.methodId and applies
    // its price. When creating, it selects the first entry, or none if the list is empty. It then
    // hands the list to the adapter.
    override fun showRechargeInfo(bean: RechargeInfoBean) {
        priceList = bean.priceList
        extraBean?.apply {
            for (priceListBean in bean.priceList) {
                if (this.methodId == priceListBean.methodId) {
                    serviceStatus = priceListBean.methodId
                    priceListBean.setSelect(true)
                    updateServiceType(priceListBean.methodId)
                }
            }
        } ?: run {
            if (bean.priceList.isNotEmpty()) {
                serviceStatus = bean.priceList[0].methodId
                bean.priceList[0].setSelect(true)
                updateServiceType(serviceStatus)
            }
        }
        RecyclerUtils.replaceData(bean.priceList, strategy, adapter)
    }

}
