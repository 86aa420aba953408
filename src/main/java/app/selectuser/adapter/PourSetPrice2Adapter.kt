/*
 * Binds one price option into a row that shows minute and hour prices, and ties both the row's
 * selected state and a check image to the option's isCheck flag.
 */
package app.selectuser.adapter

import android.view.View
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean

/**
 * 灌单价格设置
 */
class PourSetPrice2Adapter : ItemBinder<PourPriceBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: PourPriceBean) {
        // The hourly amount is the price times 60, passed through TimeFormatter.formatThousand
        // before display.
        holder.setText(R.id.price_1, StringBuilder()
                .append("¥").append(data.price).append("/分钟")
                .append(" ¥").append(TimeFormatter.formatThousand(data.price * 60L)).append("/小时").toString()
        )
        holder.setSelected(R.id.price_1, data.isCheck)
        // INVISIBLE rather than GONE keeps the check image's space, so the row layout does not
        // shift when selection changes.
        holder.setViewVisibility(R.id.img_check, if (data.isCheck) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        })
    }

    override fun layoutId(): Int {
        return R.layout.item_pour_set_price2
    }
}
