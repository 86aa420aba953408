/*
 * Lets the user edit a remark for another user. start() opens this screen for a result, passing
 * the user id and the current remark. onContentViewSet prefills the field and shows or hides the
 * clear button as the text changes. The complete button passes the trimmed text to the presenter
 * and FriendUtils. When the contract calls showNickNameSaved, the screen toasts based on how the
 * text compares to the original, posts a refresh tag, returns the trimmed remark and finishes.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView
import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.mine.order.contacts.SetNickNameContact
import com.quanevan.qingshuomentor.module.mine.order.presenter.SetNickNamePresenterImpl
import com.quanevan.qingshuomentor.view.FilterEditText

import app.analytics.AppEventBus
import app.call.state.ImUtils
import app.util.EmptyUtils
import app.util.FriendUtils
import app.util.StatusBarUtils

/**
 * 昵称备注
 */
@SuppressLint("NonConstantResourceId")
class SetNickNameActivity : MVPActivity<SetNickNamePresenterImpl>(), SetNickNameContact.View {

    @BindView(R.id.btn_clear)
    lateinit var btnClear: AppCompatImageView

    @BindView(R.id.et_content)
    lateinit var etContent: FilterEditText
    /**
     * Remark passed in at launch; showNickNameSaved compares it with the field to pick a toast.
     */
    private var orderRemake = ""
    /**
     * -1 is the fallback when the launching intent carries no user id.
     */
    private var userId: Long = -1

    @OnClick(R.id.btn_back, R.id.btn_clear, R.id.btn_complete)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                this.finish()
            }
            R.id.btn_complete -> {
                // The same trimmed text goes to the presenter and to FriendUtils in one click,
                // without waiting for the save callback.
                val remake=etContent.text.toString().trim()
                showLoadingDialog("")
                presenter.saveNickName(remake, userId)
                FriendUtils.setUserRemark(ImUtils.formatId(userId), remake, false)
            }
            R.id.btn_clear -> {
                etContent.setText(null)
            }
        }
    }

    override fun showNickNameSaved() {
        // With original "Tom": an empty field toasts cancelled, "Tommy" toasts submitted, and
        // "Tom" shows no toast. These checks use the untrimmed text, but the result uses the
        // trimmed text.
        if (orderRemake != "" && etContent.text.toString() == "") {
            showToast("已取消备注!")
        } else if (orderRemake != etContent.text.toString()) {
            showToast("备注提交成功!")
        }
        AppEventBus.postTag("refresh_remark_list")
        val remake = etContent.text.toString().trim()
        val intent = Intent()
        intent.putExtra("EXTRA_USER_REMAKE", remake)
        // The caller launched this screen with request code 30000 via start(); result code 30001
        // carries the new remark under EXTRA_USER_REMAKE.
        setResult(30001, intent)
        finish()
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_ORDER_REMAKE = "extra_order_remake"
        @JvmStatic
        fun start(activity: Activity, userId: Long, remake: String) {
            val intent = Intent()
            intent.setClass(activity, SetNickNameActivity().javaClass)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_ORDER_REMAKE, remake)
            activity.startActivityForResult(intent, 30000)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        //设置状态栏字体色
        StatusBarUtils.setLightMode(this, true)
        // The !! throws if the extra is missing; start() always sets it.
        orderRemake = intent.getStringExtra(EXTRA_ORDER_REMAKE)!!
        userId = intent.getLongExtra(EXTRA_USER_ID, -1)
        if (orderRemake != "") {
            etContent.setText(orderRemake)
            // Moves the cursor to the end of the prefilled remark.
            etContent.setSelection(etContent.getText()!!.length)
        }
        val searchTextWatcher: TextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // INVISIBLE keeps the button's layout space while the field is empty.
                if (EmptyUtils.isEmptyCharSequence(s)) {
                    btnClear.setVisibility(View.INVISIBLE)
                } else {
                    btnClear.setVisibility(View.VISIBLE)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }

        // The watcher is registered after the prefill, so setting orderRemake does not trigger it.
        etContent.addTextChangedListener(searchTextWatcher)
    }


    override fun layoutId(): Int {
        return R.layout.activity_set_nick_name
    }


}
