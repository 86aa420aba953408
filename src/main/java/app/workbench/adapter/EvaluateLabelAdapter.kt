/*
 * Binds an evaluation label as a row whose text is the label content and whose selected state
 * mirrors the label's isCheck flag.
 */
package app.workbench.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.EvaluateLabelBean

class EvaluateLabelAdapter : ItemBinder<EvaluateLabelBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: EvaluateLabelBean) {
        holder.setText(R.id.item, data.content)
        // Both branches set selection explicitly, so a recycled row never keeps the previous
        // label's state.
        if (data.isCheck) {
            holder.setSelected(R.id.item, true)
        } else {
            holder.setSelected(R.id.item, false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_evaluate_order_label
    }
}
