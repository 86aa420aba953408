/*
 * Binds one live-room background option to a list row: the photo loads from the bean's URL, and
 * the check mark shows only while the bean's check flag is true.
 */
package h.q.a.m.f.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class LiveBgAdapter : ItemBinder<HeartLiveBgBean>(){
    override fun layoutId(): Int {return R.layout.item_heart_live_bg}
    override fun onBindViewHolder(holder: ItemHolder, data: HeartLiveBgBean) {
        holder.setImageUrl(R.id.img_item,data.photoUrl)
            .setViewVisibility(R.id.img_check,if(data.check) View.VISIBLE else View.GONE)
    }

}
