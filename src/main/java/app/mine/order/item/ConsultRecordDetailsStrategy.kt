/*
 * Binds one consultation-record row: its time, order number, content text and a horizontal album
 * of feedback images. The content can be prefixed with a first-order or an intention-order icon.
 * Each bind gives the nested RecyclerView a fresh layout manager and adapter, then fills the
 * adapter from the record's image URL list. Clicking an image passes its position and the full URL
 * list to the listener registered through setOnClickListener.
 */
package app.mine.order.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import app.mine.adapter.MentorsAlbumV2Strategy
import app.util.SpanTextBuilder
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class ConsultRecordDetailsStrategy : ItemBinder<OrderDetailsConsultRecordBean>() {
    private var onClickListener: ConsultRecordOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: OrderDetailsConsultRecordBean) {
        holder.setText(R.id.tv_time,data.createdAt)
        holder.setText(R.id.tv_order_number,data.number)
        val content = data.content
        // isFirstOrder is checked before isIntentionOrder, so a record flagged as both shows only
        // the first-time icon.
        if(data.isFirstOrder){
            holder.setText(R.id.tv_content, SpanTextBuilder.from()
                    .appendImage(R.drawable.icon_first_time)
                    .append("  $content")
                    .build())
        }else if(data.isIntentionOrder){
            holder.setText(R.id.tv_content, SpanTextBuilder.from()
                    .appendImage(R.drawable.icon_intent_order)
                    .append("  $content")
                    .build())
        }else{
            holder.setText(R.id.tv_content, SpanTextBuilder.from().append(content).build())
        }
        // The nested list's layout manager and adapter are replaced on every bind, so a recycled
        // holder never keeps the album adapter of the record it showed before.
        val rvAlbum = holder.findView<RecyclerView>(R.id.rv_album)
        val albumStrategy = MentorsAlbumV2Strategy()
        rvAlbum.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(holder.context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvAlbum.layoutManager = layoutManager
        // Item decorations stay on the view across rebinds, so a divider is added only when none
        // exists; otherwise dividers would stack up each time the holder is reused.
        if (rvAlbum.itemDecorationCount == 0) {
            rvAlbum.addItemDecoration(DividerDecoration.DividerBuilder()
                    .build())
        }
        val albumAdapter = FasterAdapter.Builder<MentorsAlbumV2Bean>().build()
        rvAlbum.adapter = albumAdapter
        // The click handler captures data from this bind, so the listener receives the URL list of
        // the record currently shown.
        albumAdapter.setOnItemClickListener(object : FasterAdapter.OnItemClickListener{
            override fun onItemClick(fasterAdapter: FasterAdapter<*>?, view: View?, position: Int) {
                onClickListener!!.onImageClick(position,data.feedbackImgUrlList)
            }

        })
        // When the URL list is null or empty, no data is handed to the new adapter.
        if (data.feedbackImgUrlList != null && data.feedbackImgUrlList.isNotEmpty()) {
            val urls = ArrayList<MentorsAlbumV2Bean>()
            // Each URL is wrapped in a MentorsAlbumV2Bean so that MentorsAlbumV2Strategy can bind
            // it.
            for (url in data.feedbackImgUrlList) {
                urls.add(MentorsAlbumV2Bean(url))
            }

            RecyclerUtils.replaceData(urls, albumStrategy, albumAdapter)
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already held.
     */
    fun setOnClickListener(listener: ConsultRecordOnClickListener){
        if (onClickListener == null){
            this.onClickListener = listener
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_consult_record_details
    }

    /**
     * position is the index of the clicked image within list.
     */
    interface ConsultRecordOnClickListener{
        fun onImageClick(position: Int, list:List<String>)
    }

}
