/*
 * Binds one consultation record in order details. A header row shows the creation time with an
 * edit icon, and the body shows the record text. Any feedback image URLs become a nested
 * horizontal list built with OrderConsultImageStrategy. Header and image clicks go to an
 * OrderConsultRecordListener that setListener registers.
 */
package app.mine.order.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordImageBean
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailArrowItemLayout2
import com.quanevan.qingshuomentor.view.DisableRecyclerView

/**
 * 订单详情-咨询记录
 */
class OrderConsultRecordStrategy : ItemBinder<OrderDetailsConsultRecordBean>() {

    /**
     * Null until setListener runs; header and image clicks do nothing while it is null.
     */
    private var listener: OrderConsultRecordListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: OrderDetailsConsultRecordBean) {
        holder.findView<OrderDetailArrowItemLayout2>(R.id.order_consult_time_date)
            .setContentText(data.createdAt)

        holder.findView<OrderDetailArrowItemLayout2>(R.id.order_consult_time_date)
            .setImgIcon(R.drawable.icon_edit)

        // The header click passes the record's recordId, not the row position.
        holder.findView<OrderDetailArrowItemLayout2>(R.id.order_consult_time_date).setOnClickListener {
            listener?.onRecordClick(data.recordId)
        }

        holder.setText(R.id.tv_content, data.content)

        val recyclerView = holder.findView<DisableRecyclerView>(R.id.recycler_content)
        val imgUrlList = data.feedbackImgUrlList
        // A null list and an empty list both hide the image strip.
        if (imgUrlList == null || imgUrlList.isEmpty()) {
            recyclerView.setVisibility(View.GONE)
        } else {
            recyclerView.setVisibility(View.VISIBLE)
            // Each URL is wrapped in its own image bean, so three URLs give three image rows.
            val datas = arrayListOf<OrderDetailsConsultRecordImageBean>()
            for (imgUrl in imgUrlList) {
                datas.add(OrderDetailsConsultRecordImageBean(imgUrl))
            }
            val adapter = OrderConsultImageStrategy()

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter and layout manager are built on every bind, so the strip shows only
            // the current record's URLs.
            val mAdapter = FasterAdapter.Builder<OrderDetailsConsultRecordImageBean>()
                .fillData(datas, adapter)
                .build()
            recyclerView.adapter = mAdapter

            // The reported index is the position of this record item, not of the tapped image
            mAdapter.setOnItemClickListener { _, _, position ->
                listener?.onImageClick(holder.realPosition, mAdapter.getItem(position).imgPath)
            }
        }
    }

    /**
     * Keeps only the first listener; later calls are ignored.
     */
    fun setListener(listener: OrderConsultRecordListener) {
        if (this.listener == null) {
            this.listener = listener
        }
    }

    override fun layoutId() = R.layout.item_order_details_consult_record

    interface OrderConsultRecordListener {

        fun onRecordClick(recordId: Int)

        /**
         * Receives the imgPath of the tapped image.
         */
        fun onImageClick(index: Int, imgPath: String)
    }
}
