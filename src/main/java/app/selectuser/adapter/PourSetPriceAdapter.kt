/*
 * Binds one price option into a row with minute and hour prices, where the hourly figure is the
 * price times 60 formatted by TimeFormatter.formatThousand.
 */
package app.selectuser.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean

/**
 * 灌单价格设置
 */
class PourSetPriceAdapter : ItemBinder<PourPriceBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: PourPriceBean) {
        holder.setText(R.id.price_1, StringBuilder()
                .append("¥").append(data.price).append("/分钟")
                .append(" ¥").append(TimeFormatter.formatThousand(data.price * 60L)).append("/小时").toString())

        // Selection here follows status equal to 1, not isCheck, and any other status value shows
        // the row unselected.
        holder.setSelected(R.id.price_1, data.status == 1)
    }

    override fun layoutId(): Int {
        return R.layout.item_pour_set_price
    }
}
