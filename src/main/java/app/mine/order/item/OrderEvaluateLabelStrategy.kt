/*
 * Binds one evaluation label string into the row's text view; the holder is force-unwrapped, so a
 * null holder throws.
 */
package app.mine.order.item

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R

/**
 * 订单评论的标签
 */
class OrderEvaluateLabelStrategy : ItemBinder<String>() {

    override fun onBindViewHolder(mHolder: ItemHolder?, data: String?) {
        mHolder!!.setText(R.id.item, data)
    }

    override fun layoutId() = R.layout.item_order_evaluate_label

}
