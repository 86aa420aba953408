/*
 * Binds one service offer row and forwards its edit, listing-status and delete taps to a listener
 * registered from outside through setServiceSetOnClickListener. Price, session minutes, minimum
 * count, sales, a discount and the update date are built into text. The status field decides the
 * toggle label and whether the delete view shows.
 */
package app.mine.adapter

import android.view.View
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeFormatter
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean

class ServiceSetStrategy : ItemBinder<ServiceInfoBean>() {

    private var listener: ServiceSetOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: ServiceInfoBean) {
        // Time is divided by 60 for the minutes figure, so 3600 shows 60分钟. The discount is
        // unitPrice*10/marketPrice, so 80 against 100 gives 8.0 before formatOneDecimalDown.
        // Status 1 shows the 下架 toggle and hides tv_del.
        holder.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_price, data.unitPrice.toString() + "元/" + data.time / 60 + "分钟  最少" + data.minTime + "次  销售" + data.salesVolume)
                .setText(R.id.tv_consult_type, data.method)
                .setText(R.id.tv_consult_char, "${TimeFormatter.formatOneDecimalDown((data.unitPrice * 10).toDouble() / data.marketPrice.toDouble())}折")
                .setText(R.id.tv_update_time, "更新：" + TimeUtils.formatDate(data.updatedAt))
                .setText(R.id.tv_update, if (data.status == 1) "下架" else "上架")
                .setViewVisibility(R.id.tv_del, if (data.status == 1) View.GONE else View.VISIBLE)
        // A tap does nothing while no listener is set; tv_del and btn_remove both report onDelete
        // with the holder's realPosition.
        holder.setOnClickListener(R.id.tv_edit) { v -> if (null != listener) listener!!.onEdit(data, holder.realPosition) }
                .setOnClickListener(R.id.tv_update) { v -> if (null != listener) listener!!.onUpdate(data, holder.realPosition) }
                .setOnClickListener(R.id.tv_del) { v -> if (null != listener) listener!!.onDelete(data, holder.realPosition) }
                .setOnClickListener(R.id.btn_remove) { v -> if (null != listener) listener!!.onDelete(data, holder.realPosition) }
    }

    private fun consultType(type: Int): String {
        return when (type) {
            0 -> "电话咨询"
            1 -> "套餐"
            2 -> "体验"
            3 -> "预约"
            else -> "立即咨询"
        }
    }

    interface ServiceSetOnClickListener {
        fun onEdit(data: ServiceInfoBean, position: Int)
        fun onUpdate(data: ServiceInfoBean, position: Int)
        fun onDelete(data: ServiceInfoBean, position: Int)
    }

    override fun layoutId() = R.layout.item_service_set

    fun setServiceSetOnClickListener(onclick: ServiceSetOnClickListener) {
        this.listener = onclick
    }
}
