/*
 * Shows the user's bound bank card or an empty state, and sends bind, change and unbind taps
 * either to BindBankcardActivity or to a dialog that offers a call to customer service. The
 * presenter loads the card when the screen is created and again each time a
 * "refresh_mine_bankcard" event arrives. It answers through showBankcard, which records in
 * hasBankcard whether a card exists and switches between the two layouts. Click handling reads
 * hasBankcard, so until showBankcard first runs every tap takes the no-card path.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog
import app.mine.presenter.MineBankcardPresenterImpl
import app.mine.contract.BankcardContract
import app.analytics.Event
import app.util.ActivityNavigator
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import kotlinx.android.synthetic.main.activity_mine_bankcard.*

class MineBankcardActivity : MVPActivity<MineBankcardPresenterImpl>(), BankcardContract.View2 {
    // Built on first use and then kept, so later taps reopen the same dialog instance.
    private var tipDialog: CommonDialog? = null
    // Written only by showBankcard; both click branches depend on it.
    private var hasBankcard: Boolean = false

    override fun layoutId(): Int = R.layout.activity_mine_bankcard

    private fun showBankcardServiceDialog() {
        if (tipDialog == null) {
            // One string feeds both the dialog text and the dial action, so the shown number and
            // the dialled number match.
            val callText = getString(R.string.call_service)
            val builder = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_bankcard)
                .setTitle("更换银行卡需要联系客服人员")
                .setContent("客服热线：$callText")
                .setConfirmText("联系客服")
                .setListener(object : CommonDialog.ButtonClickListener {
                    override fun onConfirm() {
                        // Confirm (联系客服) dials the service number. Cancel only closes the dialog.
                        ActivityNavigator.callPhone(this@MineBankcardActivity, callText)
                    }

                    override fun onCancel() {
                    }
                })
            tipDialog = builder.build()
        }
        tipDialog!!.show()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        presenter.loadBankcard()
    }

    // Any event tag other than the refresh tag is ignored.
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "refresh_mine_bankcard" -> {
                presenter.loadBankcard()
            }
        }
    }

    @OnClick(R.id.btn_bind_function, R.id.img_bind, R.id.btn_unbind)
    fun onViewClicked(view: View) {
        when (view.id) {
            // With a card, the main button is a change request that goes through customer service;
            // without one, it opens the bind screen.
            R.id.btn_bind_function -> if (hasBankcard) {
                showBankcardServiceDialog()
            } else {
                ActivityNavigator.openActivity(this, BindBankcardActivity::class.java, true)
            }
            R.id.img_bind -> ActivityNavigator.openActivity(this, BindBankcardActivity::class.java, true)
            // Unbinding with no card bound does nothing.
            R.id.btn_unbind -> if (hasBankcard) {
                showBankcardServiceDialog()
            }
            else -> {
            }
        }
    }

    // A null result means no card: the empty layout and bind image are shown and all card views
    // are hidden.
    override fun showBankcard(data: MineBankcardBean?) {
        hasBankcard = (data != null)
        if (hasBankcard) {
            bankcard_null_layout.visibility = View.GONE
            bankcard_layout.visibility = View.VISIBLE
            bankcard_tip.visibility = View.VISIBLE
            // data!! cannot throw here, because hasBankcard was set from data != null just above.
            ImageLoader.with(this)
                .load(ImageLoader2.request(data!!.icon, bankcard_image))
                .into(bankcard_image)
            bankcard_name.text = data.bankName
            bankcard_code_end.text = data.cardNo
            btn_bind_function.text = "更换银行卡"
            btn_bind_function.visibility = View.VISIBLE
            img_bind.visibility = View.GONE
        } else {
            img_bind.visibility = View.VISIBLE
            btn_bind_function.visibility = View.GONE
            bankcard_null_layout.visibility = View.VISIBLE
            bankcard_layout.visibility = View.GONE
            bankcard_tip.visibility = View.GONE
        }
    }
}
