/*
 * Inflates a card whose button starts a two-step flow for turning service switches on. A tap
 * fetches the current service setup and shows a dialog built from it. Confirming in the dialog
 * sends both switches as on. On success the code broadcasts a refresh tag and sends an IM message
 * to the given account. The dialog closes whether that update succeeds or fails.
 */
package com.quanevan.qingshuomentor.module.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.analytics.AppEventBus
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean
import com.quanevan.qingshuomentor.module.chat.dialog.ChatPageOpenPourDialog
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.util.ImMessageSender
import com.quanevan.qingshuomentor.view.PFMTextView

@SuppressLint("SetTextI18n")
class OpenPourContainer(context: Context) : LinearLayout(context) {
    /**
     * On a reused view, the previous inflation is dropped so only one card and one click listener
     * remain.
     */
    fun setData(imAccount: String) {
        if (childCount != 0) {
            this.removeAllViews()
        }
        LayoutInflater.from(context).inflate(R.layout.item_open_pour_message, this)
        findViewById<PFMTextView>(R.id.tv_open)!!.setOnClickListener {
            RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .subscribe(object : CompatResponseObserver<ServiceSetUpBean>() {
                    override fun onSuccess(data: ServiceSetUpBean, msg: String) {
                        showDialog(data, imAccount)
                    }

                    // A failed setup fetch does nothing, so no dialog appears.
                    override fun onFailure(throwable: Throwable, msg: String) {
                    }

                    override fun onFinish() {
                    }
                })
        }
    }

    private fun showDialog(bean: ServiceSetUpBean, imAccount: String) {
        val dialog = ChatPageOpenPourDialog(context, bean)
        dialog.setChatPageOpenPourOnClickListener(object : ChatPageOpenPourDialog.ChatPageOpenPourOnClickListener {
            override fun onOpenClick() {
                val map = HashMap<String, Any>()
                // consultationSwitch and pouroutSwitch are both set to 1 in one request, so
                // confirming turns them on together.
                map["consultationSwitch"] = 1
                map["pouroutSwitch"] = 1
                RetrofitClient.getApiCompat().setSwitchStatus(map, App.deviceTokenJson, App.headToken)
                    .compose(SchedulerTransformer())
                    .subscribe(object : CompatResponseObserver<Any>() {

                        override fun onSuccess(data: Any?, msg: String) {
                            //刷新首页开关
                            AppEventBus.postTag("modify_index_switch")
                            // imAccount is the sender passed in from the chat message, so this
                            // message goes back to that chat partner.
                            ImMessageSender.sendModifyPriceMessage(imAccount)
                            dialog.dismiss()
                        }

                        // On failure the dialog only closes, and neither the refresh tag nor the
                        // IM message is sent.
                        override fun onFailure(throwable: Throwable, msg: String) {
                            dialog.dismiss()
                        }

                        override fun onFinish() {

                        }
                    })
            }

        })
        dialog.show()
    }
}
