/*
 * Binds one price option into a list row as a per-minute and per-hour price, and highlights the
 * row while its isCheck flag is set.
 */
package app.selectuser.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean

/**
 * 灌单价格设置
 */
class PourServiceSetAdapter : ItemBinder<PourPriceBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: PourPriceBean) {
        // The hourly figure is the minute price times 60, so 2 per minute shows 120 per hour.
        holder.setText(R.id.price_1, StringBuilder()
                .append("¥").append(data.price)
                .append("/分钟 ¥").append(data.price * 60)
                .append("/小时").toString())
        holder.setSelected(R.id.price_1, data.isCheck)
    }

    override fun layoutId(): Int {
        return R.layout.item_pour_service_set
    }
}
