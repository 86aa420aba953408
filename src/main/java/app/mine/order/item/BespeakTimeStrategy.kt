/*
 * Binds one appointment-time row in the mentor service order layout. It shows the booked time text
 * and hides the reselect button and the completion label.
 */
package app.mine.order.item

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.BespeakTimeBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class BespeakTimeStrategy(type: Int) : ItemBinder<BespeakTimeBean>() {

    private var enabled: Boolean  = (type == 1 || type == 2 || type == 3)
    /**
     * This block runs after the field initializer, so enabled ends up true whatever type is passed
     * to the constructor.
     */
    init {
        enabled = true
    }
    override fun onBindViewHolder(holder: ItemHolder, data: BespeakTimeBean) {
        holder.setText(R.id.item, data.bespeakTime)
        holder.setVisibility(R.id.btn_reselect,View.GONE).setVisibility(R.id.tv_complete,View.GONE)

    }

    override fun layoutId(): Int {
        return R.layout.item_mentor_service_order_appoint
    }
}
