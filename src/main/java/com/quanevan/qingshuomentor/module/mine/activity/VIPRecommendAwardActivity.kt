/*
 * Shows a VIP recommendation reward screen: a count of recommended users, a money total and three
 * reward tiers, each tier with an amount and selectable indicators. When the content view is set,
 * the screen starts at a zero state, shows a loading dialog and asks the presenter to load the
 * record. The presenter then returns the data through showRecommendRecord, which fills in the text
 * and highlights the tiers reached. Clicks either close the screen, open a web page of VIP rights
 * or open the recommendation record list.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean
import com.quanevan.qingshuomentor.ui.activity.WebActivity

import app.mine.contract.VIPRecommendContact
import app.mine.presenter.VIPRecommendPresenter
import app.util.ActivityNavigator
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_vip_recommend.*

@SuppressLint("SetTextI18n")
class VIPRecommendAwardActivity : MVPActivity<VIPRecommendPresenter>(), VIPRecommendContact.View {

    override fun layoutId(): Int {
        return R.layout.activity_vip_recommend
    }

    // Every label and indicator is reset before the load starts, so until showRecommendRecord runs
    // the user sees zero counts and no highlighted tier.
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        tv_recommend_number!!.text = "0名"
        tv_recommend_money!!.text = "0元"

        img_check_money_bg1!!.isSelected = false
        tv_money1!!.isSelected = false
        img_check_money_bg2!!.isSelected = false
        tv_money2!!.isSelected = false
        img_check_money_bg3!!.isSelected = false
        tv_money3!!.isSelected = false

        img_check_recommend_number1!!.isSelected = false
        img_check_recommend_number2!!.isSelected = false
        img_check_recommend_number3!!.isSelected = false
        showLoadingDialog("")
        presenter.loadRecommendRecord()
    }

    // ButterKnife binds this one handler to the three view ids and picks the action by the clicked
    // id.
    @OnClick(R.id.img_back, R.id.tv_vip_power, R.id.tv_recommend_record)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.tv_vip_power ->
                WebActivity.start(
                    this,
                    "用户VIP权益",
                    getString(R.string.vip_rights_and_interests)
                )
            R.id.tv_recommend_record -> ActivityNavigator.openActivity(
                this,
                VIPRecommendRecordActivity::class.java,
                true
            )
        }
    }

    // Sets the three tier amounts and the totals from the bean, then selects indicators according
    // to count; tiers above the count keep the unselected state set in onContentViewSet.
    override fun showRecommendRecord(userInfo: VIPRecommendRecordBean) {
        tv_money1!!.text = userInfo.levelOne.toString() + "元"
        tv_money2!!.text = userInfo.levelTwo.toString() + "元"
        tv_money3!!.text = userInfo.levelThree.toString() + "元"
        tv_recommend_number!!.text = userInfo.count.toString() + "名"
        // The leading empty string makes this a string concatenation whatever the type of money,
        // giving text such as "12元".
        tv_recommend_money!!.text = "" + userInfo.money + "元"

        // Highlight every reward tier reached by the recommendation count
        if (userInfo.count == 1) {
            img_check_money_bg1!!.isSelected = true
            tv_money1!!.isSelected = true
            img_check_recommend_number1!!.isSelected = true
        } else if (userInfo.count == 2) {
            img_check_money_bg1!!.isSelected = true
            tv_money1!!.isSelected = true
            img_check_recommend_number1!!.isSelected = true

            img_check_money_bg2!!.isSelected = true
            tv_money2!!.isSelected = true
            img_check_recommend_number2!!.isSelected = true
        } else if (userInfo.count >= 3) {
            img_check_money_bg1!!.isSelected = true
            tv_money1!!.isSelected = true
            img_check_recommend_number1!!.isSelected = true

            img_check_money_bg2!!.isSelected = true
            tv_money2!!.isSelected = true
            img_check_recommend_number2!!.isSelected = true

            img_check_money_bg3!!.isSelected = true
            tv_money3!!.isSelected = true
            img_check_recommend_number3!!.isSelected = true
        }
    }

}
