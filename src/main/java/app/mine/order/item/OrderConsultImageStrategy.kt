/*
 * Binds one consultation-record image row by loading its imgPath into the image view;
 * OrderConsultRecordStrategy creates these rows for its horizontal image strip.
 */
package app.mine.order.item

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordImageBean

/**
 * 订单详情-咨询记录图片
 */
class OrderConsultImageStrategy : ItemBinder<OrderDetailsConsultRecordImageBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: OrderDetailsConsultRecordImageBean) {
        holder.setImageUrl(R.id.img_show_pic,data.imgPath)
    }

    override fun layoutId() = R.layout.item_order_details_consult_record_image

}
