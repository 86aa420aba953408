/*
 * Screen for paying an outstanding deposit, optionally offsetting it with the account balance and
 * paying the rest by WeChat or Alipay. On creation it wires the balance switch, selects WeChat,
 * then asks the presenter for asset and deposit data. Results arrive through showAsset, which
 * supplies the owed and paid amounts, and showAssetDetail, which supplies the balance; these fill
 * appraisalPrice and balance. Toggling the switch recomputes the shown remaining balance and
 * amount due from those two fields, so it relies on both callbacks having run. Confirming sends
 * the pay type and switch state to the presenter, and showDepositSuccess reloads everything
 * through resetPayState.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.kyleduo.switchbutton.SwitchButton
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean
import app.mine.contract.EarnestMoneyContact
import app.mine.presenter.EarnestMoneyPresenter
import com.quanevan.qingshuomentor.ui.activity.WebActivity
import app.util.ActivityNavigator
import app.util.StatusBarUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.PFTUITextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView

@SuppressLint("SetTextI18n")
class EarnestMoneyActivity : MVPActivity<EarnestMoneyPresenter>(), EarnestMoneyContact.View {

    /**
     * Set to the whole balance when the switch turns on and back to 0 when it turns off.
     */
    private var paidBalance = 0.0
    /**
     * Account balance from showAssetDetail; it stays 0 until that callback runs, so toggling the
     * switch earlier treats the balance as zero.
     */
    private var balance = 0.0
    /**
     * Amount still owed, taken from arrearage in showAsset; it is 0 until then.
     */
    private var appraisalPrice = 0.0
    private var earnestInfo: MineAssetBean? = null
    /**
     * One of the companion constants; it is sent to payDeposit on confirm.
     */
    private var payType = PAY_TYPE_WECHAT

    override fun layoutId(): Int {
        return R.layout.activity_earnest_money
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // Registers the switch listener and selects WeChat before any data has loaded.
        bindLifecycle()

        // 保证金金额
        val tvMoney = findViewById<PFMTextView>(R.id.tv_money)
        // appraisalPrice is still 0 here, so this shows a placeholder until showAsset writes the
        // real amount.
        tvMoney.text = TimeFormatter.formatTwoDecimalsDown(appraisalPrice)

        val tvPayMoney = findViewById<TextView>(R.id.tv_pay_money)
        tvPayMoney.text = "¥" + TimeFormatter.formatTwoDecimalsDown(0.0)

        resetPayState()
    }

    /**
     * 重置支付状态
     */
    private fun resetPayState() {
        findViewById<TextView>(R.id.tv_used_balance).visibility = View.GONE
        // Refetches both the owed amount and the balance; runs after the first layout and again
        // after a successful payment.
        showLoadingDialog("")
        presenter.loadAsset()
        presenter.loadDeposit()
    }


    fun bindLifecycle() {
        val switchBalance = findViewById<SwitchButton>(R.id.switchview_balance)
        switchBalance.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                button.isChecked = true
                // 已支付余额
                paidBalance = balance
                refreshPayConfirmBtnEnabled()

                // The balance covers at most the owed amount. For example, owing 100 with balance
                // 30 gives remaining balance 0, due 70.00 and deducted 30; with balance 150 it
                // gives remaining 50, due 0.00 and deducted 100.
                if (appraisalPrice >= balance) {
                    // 需支付
                    updateBalanceText(0.0)
                    // updateOrderPrice writes to tv_money, the same view that shows the owed
                    // amount, so the header switches to the amount still due.
                    updateOrderPrice(TimeFormatter.formatTwoDecimalsDown(
                            appraisalPrice - balance
                    ))
                    findViewById<TextView>(R.id.tv_used_balance).text = "余额已扣除¥${TimeFormatter.formatTwoDecimalsDown(
                            balance)}"
                } else {
                    updateBalanceText(balance - appraisalPrice)
                    updateOrderPrice("0.00")
                    findViewById<TextView>(R.id.tv_used_balance).text = "余额已扣除¥${TimeFormatter.formatTwoDecimalsDown(appraisalPrice)}"
                }

                findViewById<TextView>(R.id.tv_used_balance).visibility = View.VISIBLE
            } else {
                // 默认为微信支付
                payType = PAY_TYPE_WECHAT
                // 重置支付方式
                findViewById<TUIImageView>(R.id.img_weChat).isSelected = true
                findViewById<TUIImageView>(R.id.img_alipay).isSelected = false

                // Together with the reset above, turning the switch off discards an earlier Alipay
                // choice and restores the full balance and the full amount due.
                button.isChecked = false
                paidBalance = 0.0
                refreshPayConfirmBtnEnabled()
                updateBalanceText(balance)
                updateOrderPrice(TimeFormatter.formatTwoDecimalsDown(appraisalPrice))
                findViewById<TextView>(R.id.tv_used_balance).visibility = View.GONE
            }
        }

        // 微信为默认支付方式
        findViewById<TUIImageView>(R.id.img_weChat).isSelected = true
        findViewById<TUIImageView>(R.id.img_alipay).isSelected = false

        payType = PAY_TYPE_WECHAT
    }


    /**
     * The confirm button is enabled when either payment icon is selected or the balance switch is
     * on; otherwise it is disabled.
     */
    private fun refreshPayConfirmBtnEnabled() {
        if (findViewById<TUIImageView>(R.id.img_alipay).isSelected || findViewById<TUIImageView>(R.id.img_weChat).isSelected) {
            findViewById<TUITextView>(R.id.btn_confirm).isEnabled = true
        } else if (findViewById<SwitchButton>(R.id.switchview_balance).isChecked) {
            findViewById<TUITextView>(R.id.btn_confirm).isEnabled = true
        } else {
            findViewById<TUITextView>(R.id.btn_confirm).isEnabled = false
        }
    }

    /**
     * Routes ButterKnife-bound clicks: history, agreement page, agreement toggle, confirm and the
     * two payment choices.
     */
    @OnClick(R.id.tv_protocol, R.id.img_detail, R.id.tv_protocol_check, R.id.btn_confirm, R.id.btn_pay_alipay, R.id.btn_pay_wechat)
    fun onClick(v: View) {

        when (v.id) {
            R.id.img_detail -> {
                // 流水记录
                ActivityNavigator.openActivity(this, MineAssetHistoryActivity::class.java, true)
            }

            R.id.tv_protocol -> {
                // 保证金协议
                WebActivity.start(this, "保证金协议", getString(R.string.web_earnest_money))
            }

            R.id.tv_protocol_check -> {
                // 保证金协议选中
                val tvProtolCheck = findViewById<TUITextView>(R.id.tv_protocol_check)
                tvProtolCheck.isSelected = !tvProtolCheck.isSelected
            }

            R.id.btn_confirm -> {
                val check = findViewById<TUITextView>(R.id.tv_protocol_check)
                // Without the agreement selected, no loading dialog is shown and no request is
                // sent.
                if (!check.isSelected) {
                    showToast("请阅读并同意《情说保证金协议》")

                    return
                }
                showLoadingDialog("")
                // The switch state, not paidBalance, tells the presenter whether to use the
                // balance; payType is sent even when the balance covers the whole amount.
                presenter.payDeposit(payType, findViewById<SwitchButton>(R.id.switchview_balance).isChecked)
            }

            R.id.btn_pay_alipay -> {
                // 支付宝
                payType = PAY_TYPE_ALIPAY
                // Icon selection mirrors payType so that the visible choice matches what confirm
                // sends.
                findViewById<TUIImageView>(R.id.img_weChat).isSelected = false
                findViewById<TUIImageView>(R.id.img_alipay).isSelected = true
            }

            R.id.btn_pay_wechat -> {
                // 微信支付
                payType = PAY_TYPE_WECHAT
                findViewById<TUIImageView>(R.id.img_weChat).isSelected = true
                findViewById<TUIImageView>(R.id.img_alipay).isSelected = false
            }
        }
    }

    private fun updateBalanceText(value: Double) {
        val tvBalance = findViewById<PFTUITextView>(R.id.tv_gold)

        tvBalance.text = "账户余额（剩余:¥ ${TimeFormatter.formatTwoDecimalsDown(value)}）"
    }

    private fun updateOrderPrice(price: String) {
        val tvMoney = findViewById<PFMTextView>(R.id.tv_money)
        tvMoney.text = TimeFormatter.formatTwoDecimalsDown(price.toDouble())
    }


    override fun showAsset(assess: MineAssetBean) {
        earnestInfo = assess
        appraisalPrice = assess.arrearage
        // Exact comparison: only an arrearage of exactly 0.0 switches the screen to the
        // nothing-to-pay state.
        if (appraisalPrice == 0.0) {
            // 0元无需支付保证金
            findViewById<TextView>(R.id.tv_empty_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_container_need_pay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_container_protocol).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_container_pay).visibility = View.GONE
            findViewById<TUITextView>(R.id.btn_confirm).visibility = View.GONE
        }
        val tvMoney = findViewById<PFMTextView>(R.id.tv_money)
        tvMoney.text = TimeFormatter.formatTwoDecimalsDown(appraisalPrice)
        val tvPayMoney = findViewById<TextView>(R.id.tv_pay_money)
        // earnestInfo was assigned just above, so the non-null assertion holds here.
        tvPayMoney.text = "¥" + TimeFormatter.formatTwoDecimalsDown(earnestInfo!!.paid)
    }

    override fun showAssetDetail(assess: MineAssetBean) {
        // Only the balance field and its label change here; the switch listener uses the new value
        // the next time it fires.
        balance = assess.balance
        updateBalanceText(balance)
    }

    override fun showDepositSuccess() {
        showToast("保证金支付成功！")
        // Hides the used-balance label and refetches the owed amount and the balance.
        resetPayState()
    }

    /**
     * Pay type codes for payDeposit; WeChat is selected at start and again whenever the balance
     * switch is turned off.
     */
    companion object {

        /**
         * 支付类型
         */
        const val PAY_TYPE_WECHAT = 1
        /**
         * These values are passed as payType to payDeposit.
         */
        const val PAY_TYPE_ALIPAY = 2
    }
}
