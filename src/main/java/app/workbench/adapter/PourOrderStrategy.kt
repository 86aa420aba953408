/*
 * Binds an IntentionalPourOrderBean into one row using the item_intent_order_pour layout, with the
 * same status and sign-up logic as the intent-order row. This row also has a fixed title and time
 * text, the user's avatar, nickname and member badge, an optional coupon, per-minute and per-hour
 * prices, and the downTime text. The status switch runs first, and the intentionStatus block after
 * it overrides visibility set earlier. A tap on the sign-up label reaches the
 * PourOrderOnClickListener only while the label reads 报名, and passes the bean's userId,
 * intentionId and type.
 */
package app.workbench.adapter

import android.view.View
import android.widget.ImageView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalPourOrderBean
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class PourOrderStrategy : ItemBinder<IntentionalPourOrderBean>() {
    interface PourOrderOnClickListener{
        fun onPourOrderSignUp(userId:String,intentionId:String,type:Int)
    }
   /**
    * Stays null until a non-null listener is passed to setPourOrderOnClickListener; taps are
    * dropped while it is null.
    */
   private var onClickListener: PourOrderOnClickListener? = null
    override fun layoutId() = R.layout.item_intent_order_pour
    override fun onBindViewHolder(
        holder: ItemHolder,
        data: IntentionalPourOrderBean
    ) {
        //只在最后一个条目显示底部容器
        holder.setViewVisibility(
            R.id.view_bottom_container,
            if (holder.realPosition == holder.adapter.itemCount - 1) View.VISIBLE else View.GONE
        )
        // The fixed 语音-现在 text set a few lines below overwrites this joined value, so this is not
        // what the row ends up showing.
        holder.setText(
            R.id.tv_indention_order_times,
            data.serviceMethod + "-" + data.intentionServiceTime
        )
        holder.setText(
            R.id.tv_indention_order_name,
            "即时倾诉"
        )

        holder.setText(R.id.tv_indention_order_times, "语音-现在")
        // Both fallback drawables are the same placeholder, so any missing or failing photoUrl
        // shows the same image.
        holder.setImageUrlWithError(
            R.id.img_header,
            data.photoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_name, data.userNickname)

        // The member badge shows only when isMember equals 1; any other value hides it.
        holder.setViewVisibility(
            R.id.img_vip,
            if (data.isMember == 1) View.VISIBLE else View.GONE
        )

        // A nonzero couponTime shows the coupon, so 30 gives 30分钟代金券; zero hides the coupon.
        if (data.couponTime != 0){
            holder.setViewVisibility(R.id.rl_coupon, View.VISIBLE)
            holder.setText(R.id.tv_coupon, "${data.couponTime}分钟代金券")
            // With a coupon, names longer than three characters are cut to their first two
            // characters plus "...", so ABCD becomes AB..., while a three-character name stays
            // whole; this overwrites the full name set above.
            if (data.userNickname.length > 3){
                val name = data.userNickname.substring(0, 2)
                holder.setText(R.id.tv_name, name + "...")
            }
        }else{
            holder.setViewVisibility(R.id.rl_coupon, View.GONE)
        }


        // The hourly figure is 60 times the per-minute price as a Double, passed through
        // TimeFormatter.formatOneDecimalDown; for example, a price of 1.5 gives 90.0 before
        // formatting.
        holder.setText(R.id.tv_pour_price,"¥${data.price}/分钟 ¥"+ TimeFormatter.formatOneDecimalDown(60 * data.price.toDouble())+"/小时")
        holder.setText(R.id.tv_pour_down_time,data.downTime)
        when (data.intentionStatus) {
            0 -> {
                // A positive signStatus only loads the sign-up GIF, since this layout has no left
                // view to select.
                if (0 < data.signStatus) {
                    ImageLoader.with(holder.context)
                        .asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into(holder.findView<View>(R.id.img_anim) as ImageView)
                } else {
                    holder.setViewVisibility(R.id.img_shadow, View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_broad_line, View.GONE)
                    // Only this branch writes 报名, the one text the click handler accepts.
                    holder.setText(R.id.pfmtv_sign_status, "报名")
                    holder.setTextColorRes(R.id.pfmtv_sign_status, R.color.white)
                }
            }
            1 -> {
                holder.setText(
                    R.id.tv_indention_other_status,
                    "报名已满"
                )
            }
            2 -> {
                holder.setText(
                    R.id.tv_indention_other_status,
                    "报名结束"
                )
            }
            3 -> {
                holder.setText(
                    R.id.tv_indention_other_status,
                    "已完成"
                )
            }
        }
        holder.setText(R.id.tv_sign_status,"已报名")

        // An open intention shows the action container; signStatus picks between the sign-up
        // container and the icon, then isSignup, checked last, can force the signed-up views.
        if( data.intentionStatus == 0) {
            holder.setSelected(R.id.tv_indention_order_name, true)
            holder.setViewVisibility(R.id.ll_fail_container,View.VISIBLE)
            holder.setViewVisibility(R.id.tv_indention_other_status,View.GONE)
            if (0 < data.signStatus) {
                holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE)
                holder.setViewVisibility(R.id.img_sign_up, View.GONE)

            } else {
                holder.setViewVisibility(R.id.rl_sign_up, View.GONE)
                holder.setViewVisibility(R.id.img_sign_up, View.VISIBLE)
            }
            if (data.isSignup) {
                holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE)
                holder.setViewVisibility(R.id.img_sign_up, View.GONE)
                holder.setText(R.id.tv_sign_status, "已报名")
                ImageLoader.with(holder.context)
                    .asGif()
                    .load(R.drawable.icon_sign_up_gif)
                    .into(holder.findView<View>(R.id.img_anim) as ImageView)
            }
        }else{
            // A closed intention hides every sign-up view and shows the status label, unless the
            // status 1 branch below brings them back.
            holder.setSelected(R.id.tv_indention_order_name, false)
            holder.setViewVisibility(R.id.tv_indention_other_status,View.VISIBLE)
            holder.setViewVisibility(R.id.ll_fail_container,View.GONE)
            holder.setViewVisibility(R.id.img_sign_up, View.GONE)
            holder.setViewVisibility(R.id.rl_sign_up, View.GONE)
            // Status 1 shows the action container again; a signStatus above 0 plays the GIF, and
            // otherwise the label reads 已满 in the accent color and stops accepting taps.
            if (data.intentionStatus == 1) {
                if (0 < data.signStatus) {
                    holder.setSelected(R.id.tv_indention_order_name, true)
                    holder.setViewVisibility(R.id.ll_fail_container, View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_indention_other_status, View.GONE)
                    holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE)
                    holder.setViewVisibility(R.id.img_sign_up, View.GONE)
                    ImageLoader.with(holder.context)
                        .asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into(holder.findView<View>(R.id.img_anim) as ImageView)
                }else{
                    holder.setSelected(R.id.tv_indention_order_name, true)
                    holder.setViewVisibility(R.id.ll_fail_container,View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_indention_other_status,View.GONE)
                    holder.setViewVisibility(R.id.rl_sign_up, View.GONE)
                    holder.setViewVisibility(R.id.img_sign_up, View.VISIBLE)
                    holder.setViewVisibility(R.id.img_shadow,View.GONE)
                    holder.setViewVisibility(R.id.tv_broad_line,View.VISIBLE)
                    holder.setText(R.id.pfmtv_sign_status,"已满")
                    holder.setTextColorRes(R.id.pfmtv_sign_status, R.color.colorAccent)
                }
            }
        }

        holder.setOnClickListener(
            R.id.pfmtv_sign_status
        ) {
            // The label's text at tap time decides the outcome, so it follows whatever the last
            // bind wrote.
            val text = holder.findView<PFMTextView>(R.id.pfmtv_sign_status).text
            if (text.toString() == "报名") {
                // Unlike the intent-order row, this passes the bean's real userId.
                onClickListener?.onPourOrderSignUp(data.userId,data.intentionId,data.type)
            }
        }


    }

    fun setPourOrderOnClickListener(orderOnClickListener: PourOrderOnClickListener?) {
        // Stores the listener only while none is set; passing null leaves the field empty, so a
        // later call can still set one.
        if (onClickListener == null) {
            onClickListener = orderOnClickListener
        }
    }

}
