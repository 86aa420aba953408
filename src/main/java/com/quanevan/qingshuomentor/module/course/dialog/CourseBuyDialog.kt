/*
 * Shows a bottom sheet where the user confirms buying one course and picks how to pay.
 * onContentViewSet sizes and anchors the window, marks WeChat as the default and fills the cover,
 * name, description and price from the CourseBean given at construction. Taps on the two payment
 * icons change their selected state and payType together, so the highlighted icon always matches
 * the code sent on confirm. Confirm closes the dialog and passes the course and payType to the
 * registered listener.
 */
package com.quanevan.qingshuomentor.module.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.core.callback.BaseDialog
import app.util.ScreenUtils
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.utils.RoundedImageView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.widget.image.ImageLoader

/**
 * Dialog that lets users purchase a class
 */
@SuppressLint("NonConstantResourceId")
class CourseBuyDialog(context: Context,courseInfo: CourseBean) : BaseDialog(context) {

    /**
     * Stays null until setCourseBuyOnClickListener is called. While it is null, confirm neither
     * dismisses the dialog nor reports anything.
     */
    private var courseBuyOnClickListener: CourseBuyOnClickListener? = null

    //课程数据
    private var courseBean: CourseBean =courseInfo
    //0:weChat  1:alipay
    private var payType=0
    @BindView(R.id.img_head)
    lateinit var showImage: RoundedImageView

    @BindView(R.id.tv_title)
    lateinit var title: PFMTextView

    @BindView(R.id.tv_price)
    lateinit var price: PFMTextView

    @BindView(R.id.tv_desc)
    lateinit var desc: TextView

    @BindView(R.id.img_weChat)
    lateinit var imgWeChat: TUIImageView

    @BindView(R.id.img_alipay)
    lateinit var imgAlipay: TUIImageView


    override fun layoutId(): Int {
        return R.layout.dialog_course_buy
    }

    override fun onContentViewSet() {
        // Full screen width, bottom gravity and the BottomDialog animation together make the
        // dialog appear as a bottom sheet.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        // Agrees with payType's starting value of 0. If the user never taps a method, the
        // highlighted icon still matches what confirm sends.
        imgWeChat.isSelected=true
        loadData()
    }

    private fun loadData() {
        ImageLoader.with(context).load(courseBean.cover).into(showImage)
        title.text=courseBean.name
        desc.text=courseBean.des
        // Shows the price exactly as the value's toString gives it, with no currency or formatting
        // added.
        price.text=courseBean.price.toString()
    }

    @OnClick(R.id.btn_confirm,R.id.btn_cancel,R.id.img_weChat,R.id.img_alipay)
    fun onClick(view: View){

        when(view.id){
            //confirm
            R.id.btn_confirm->{
              if(null!=courseBuyOnClickListener){
                  // The dialog is dismissed before the callback, so the listener runs after the
                  // sheet has closed.
                  dismiss()
                  courseBuyOnClickListener!!.onConfirm(courseBean,payType)
              }

            }
            //cancel
            R.id.btn_cancel->{
                dismiss()
            }

            //wechat
            R.id.img_weChat->{
                imgWeChat.isSelected=true
                imgAlipay.isSelected=false
                payType=0
            }

            //alipay
            R.id.img_alipay->{
                imgWeChat.isSelected=false
                imgAlipay.isSelected=true
                payType=1
            }
            else->{}
        }



    }

    fun setCourseBuyOnClickListener(onClick: CourseBuyOnClickListener) {
        // Only the first listener is kept. Later calls leave it unchanged.
        if (null == courseBuyOnClickListener) {
            courseBuyOnClickListener = onClick
        }
    }

    interface CourseBuyOnClickListener {
        /**
         * @param payType 0:weChat  1:alipay
         */
        fun onConfirm(courseBean: CourseBean,payType:Int)

    }
}
