/*
 * Binds one pricing-method row: the method name goes on a single label whose selected state
 * mirrors the item's isSelect flag. Selection therefore lives in the data, and a change only shows
 * after the row is rebound.
 */
package app.mine.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.PriceList
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

/**
 * 配置方案
 */
class PriceListStrategy : ItemBinder<PriceList>() {
    override fun onBindViewHolder(holder: ItemHolder, data: PriceList) {
        holder.setText(R.id.tv_video, data.methodName)
                .setSelected(R.id.tv_video, data.isSelect)

    }

    override fun layoutId(): Int {
        return R.layout.item_service_plan
    }
}
