/*
 * Shows a reward card from a PourRewardBean: the amount, an avatar loaded from the photo URL into
 * the rounded image, the nickname and a prefixed user id. One clickable view only closes the
 * dialog.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import com.quanevan.qingshuomentor.module.workbench.bean.PourRewardBean
import com.quanevan.qingshuomentor.utils.RoundedImageView

@SuppressLint("NonConstantResourceId")
class IndexRedAwardDialog(context: Context, private val pourBean: PourRewardBean) :
    BaseDialog(context) {
    @BindView(R.id.img_head)
    lateinit var imgHead: RoundedImageView

    @BindView(R.id.tv_user_name)
    lateinit var userName: TextView

    @BindView(R.id.tv_user_id)
    lateinit var userId: TextView

    @BindView(R.id.tv_money)
    lateinit var money: TextView

    @SuppressLint("SetTextI18n")
    override fun onContentViewSet() {
        // The price is shown exactly as the bean gives it, with no currency formatting.
        money.text = pourBean.price
        ImageLoader.with(context).load(pourBean.photoUrl).into(imgHead)
        userName.text = pourBean.userNickname
        // With userId 1024 the label reads "ID:1024".
        userId.text = "ID:${pourBean.userId}"
    }

    @OnClick(2131296824)
    fun onClicked() {
        dismiss()
    }

    override fun layoutId(): Int = R.layout.dialog_index_red_award
}
