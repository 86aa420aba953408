package app.mine.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.PriceList
import app.recycler.adapter.Strategy
import app.recycler.adapter.FasterHolder

/**
 * 配置方案
 */
class PriceListStrategy : Strategy<PriceList>() {
    /**
     * Selection comes only from the bean's isSelect flag; change it there and rebind.
     */
    override fun onBindViewHolder(holder: FasterHolder, data: PriceList) {
        holder.setText6(R.id.tv_video, data.methodName)
                .setSelected2(R.id.tv_video, data.isSelect)

    }

    override fun layoutId(): Int {
        return R.layout.item_service_plan
    }
}
