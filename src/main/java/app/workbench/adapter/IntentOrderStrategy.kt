/*
 * Binds an IntentionalOrderBean into one row of a list using the item_intent_order_intent layout,
 * and reports taps on the sign-up label to an IntentOrderOnClickListener the caller registers.
 * Binding runs top to bottom: the footer, name, time and description texts, then price and points
 * texts for type 1 rows, then a status switch, then an intentionStatus block whose visibility
 * settings override some of the earlier ones. Holders are reused, so most views are set to an
 * explicit visible or gone state in both branches of each check. The click handler reads the
 * label's text at tap time, so a listener must be set before the user taps.
 */
package app.workbench.adapter

import android.view.View
import android.widget.ImageView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean
import app.util.SpanTextBuilder
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class IntentOrderStrategy : ItemBinder<IntentionalOrderBean>() {
    interface IntentOrderOnClickListener{
        fun onIntentOrderSignUp(userId:String,intentionId:String,type:Int)
    }
    /**
     * Null until setIntentOrderOnClickListener is called; while it is null, taps on the sign-up
     * label do nothing.
     */
    private var onClickListener: IntentOrderOnClickListener? = null
    override fun layoutId() = R.layout.item_intent_order_intent
    override fun onBindViewHolder(
        holder: ItemHolder,
        data: IntentionalOrderBean
    ) {
        //只在最后一个条目显示底部容器
        holder.setViewVisibility(
            R.id.view_bottom_container,
            if (holder.realPosition == holder.adapter.itemCount - 1) View.VISIBLE else View.GONE
        )
        // Only the first classification's dicName is shown; when the list is null or empty, the
        // name text is not written in this bind.
        data.classification?.let {
            if (it.isNotEmpty()) {
                holder.setText(R.id.tv_indention_order_name, it.elementAt(0).dicName)
            }
        }
        // Joined with a hyphen, so serviceMethod "A" and intentionServiceTime "B" give "A-B".
        holder.setText(
            R.id.tv_indention_order_times,
            data.serviceMethod + "-" + data.intentionServiceTime
        )
        holder.setText(
            R.id.tv_indention_order_desc,
            data.intentionAutobiography
        )
        /**
         * todo 消耗积分的正负效果：
        1.当正式档价格大于0，消耗积分在后面流出上升的效果；
        2.当正式档价格小于0，消耗积分在后面流出下降的效果；
        3.当正式档价格等于零，消耗积分后面流出持平的效果；
        注意：消耗积分元素仅是用户消耗积分，即消耗积分小于0则消耗积分+，消耗积分大于0消耗积分-
         */
        if (data.type==1) {
            // The unread marker shows only for an open intention (status 0) that the user has not
            // signed up for (signStatus 0 or below) and whose read equals 0; every other case
            // hides it, so a reused row drops it.
            if (data.intentionStatus == 0 && data.signStatus <= 0) {
                holder.setViewVisibility(R.id.view_unread, if (data.read == 0) View.VISIBLE else View.GONE)
            } else{
                holder.setViewVisibility(R.id.view_unread, View.GONE)
            }

            holder.setText(
                R.id.tv_indention_formal_price,
                SpanTextBuilder.from("后续：")
                    .append("${data.intentionFollowPrice}元")
                    .setForegroundColor(R.color.color_v2_282828)
                    .build()
            )
            holder.setText(R.id.tv_price, "${data.intentionFormalPrice}元")
            // The points color follows the sign of intentionFormalPrice: for example, 5 gives
            // integral_rise, -5 gives integral_fail and 0 gives integral_other.
            holder.setText(
                R.id.tv_used_integral, SpanTextBuilder.from("消耗积分：")
                    .append("${data.pointNum}")
                    .setForegroundColor(if (data.intentionFormalPrice > 0) R.color.integral_rise else if (data.intentionFormalPrice < 0) R.color.integral_fail else R.color.integral_other)
                    .build()
            )
        }
        // Statuses 1, 2 and 3 only set the side label text; any other value skips the switch and
        // leaves the decision to the block further down.
        when (data.intentionStatus) {
            0 -> {
                // A positive signStatus marks the user as signed up: the left view is selected and
                // the sign-up GIF is loaded into img_anim.
                if (0 < data.signStatus) {
                    holder.setSelected(R.id.view_left, true)
                    ImageLoader.with(holder.context)
                        .asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into(holder.findView<View>(R.id.img_anim) as ImageView)
                } else {
                    holder.setSelected(R.id.view_left, false)
                    holder.setViewVisibility(R.id.img_shadow, View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_broad_line, View.GONE)
                    // In this method only this branch writes 报名, the one text the click handler
                    // below accepts.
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

        // An open intention shows the action container and hides the status label; signStatus then
        // picks between the sign-up container and the sign-up icon.
        if( data.intentionStatus == 0) {
            holder.setViewVisibility(R.id.view_left, View.VISIBLE)
            holder.setSelected(R.id.tv_indention_order_desc, true)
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
            // Because this check runs after the signStatus check, a true isSignup shows the
            // signed-up views even when signStatus is 0 or below.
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
            // A closed intention starts from a cleared state: texts unselected, the status label
            // shown and every sign-up view hidden.
            holder.setSelected(R.id.tv_indention_order_desc, false)
            holder.setSelected(R.id.tv_indention_order_name, false)
            holder.setViewVisibility(R.id.tv_indention_other_status,View.VISIBLE)
            // INVISIBLE, unlike GONE, keeps the view's space, so the row layout does not shift.
            holder.setViewVisibility(R.id.view_left, View.INVISIBLE)
            holder.setViewVisibility(R.id.ll_fail_container,View.GONE)
            holder.setViewVisibility(R.id.img_sign_up, View.GONE)
            holder.setViewVisibility(R.id.rl_sign_up, View.GONE)
            // Status 1 brings back the action container in place of the status label, so a full
            // intention still shows whether the user signed up.
            if (data.intentionStatus == 1) {
                if (0 < data.signStatus) {
                    holder.setSelected(R.id.tv_indention_order_desc, true)
                    holder.setSelected(R.id.tv_indention_order_name, true)
                    holder.setViewVisibility(R.id.ll_fail_container, View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_indention_other_status, View.GONE)
                    holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE)
                    holder.setViewVisibility(R.id.img_sign_up, View.GONE)
                    holder.setSelected(R.id.view_left, true)
                    ImageLoader.with(holder.context)
                        .asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into(holder.findView<View>(R.id.img_anim) as ImageView)
                }else{
                    holder.setSelected(R.id.tv_indention_order_desc, true)
                    holder.setSelected(R.id.tv_indention_order_name, true)
                    holder.setViewVisibility(R.id.ll_fail_container,View.VISIBLE)
                    holder.setViewVisibility(R.id.tv_indention_other_status,View.GONE)
                    holder.setViewVisibility(R.id.rl_sign_up, View.GONE)
                    holder.setViewVisibility(R.id.img_sign_up, View.VISIBLE)
                    holder.setSelected(R.id.view_left, false)
                    holder.setViewVisibility(R.id.img_shadow,View.GONE)
                    holder.setViewVisibility(R.id.tv_broad_line,View.VISIBLE)
                    // 已满 in the accent color replaces 报名, so taps on the label no longer reach the
                    // listener.
                    holder.setText(R.id.pfmtv_sign_status,"已满")
                    holder.setTextColorRes(R.id.pfmtv_sign_status, R.color.colorAccent)
                }
            }
        }
        holder.setOnClickListener(
            R.id.pfmtv_sign_status
        ) {
            // The label's current text, not the bean's status, decides whether the tap counts; a
            // label reading 已满, for example, is ignored.
            val text = holder.findView<PFMTextView>(R.id.pfmtv_sign_status).text
            if (text.toString() == "报名") {
                // userId is passed as an empty string; intentionId and type come from the bean
                // captured when this handler was set.
                onClickListener?.onIntentOrderSignUp("",data.intentionId,data.type)
            }
        }


    }

    fun setIntentOrderOnClickListener(orderOnClickListener: IntentOrderOnClickListener) {
        // Only the first listener is kept; once one is stored, later calls are ignored.
        if (onClickListener == null) {
            onClickListener = orderOnClickListener
        }
    }

}
