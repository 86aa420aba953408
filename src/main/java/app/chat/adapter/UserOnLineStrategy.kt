/*
 * Binds one user row with avatar, member badge, names, and either an online button or a time
 * label. A non-empty remark becomes the main name, and the nickname moves to the secondary content
 * line. Otherwise the nickname fills the main name and the secondary line is hidden.
 */
package app.chat.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

/**
 * 在线用户
 */
class UserOnLineStrategy : ItemBinder<CustomerUserBean>() {

    var status = 0//1 时显示 btn_online，否则显示时间

    override fun layoutId(): Int {
        return R.layout.item_user_online
    }

    override fun onBindViewHolder(holder: ItemHolder, data: CustomerUserBean) {
        holder.setImageUrlWithError(R.id.avatar, data.photoUrl, R.drawable.icon_user, R.drawable.icon_user)
                .setViewVisibility(R.id.img_vip,if ( data.isMember== 1) View.VISIBLE else View.GONE)
        // Both null and "" count as no remark.
        if (data.remark != null && data.remark != "") {
            holder
                    .setText(R.id.content, data.nickname)
                    .setText(R.id.nickname, data.remark)
                    .setViewVisibility(R.id.content, View.VISIBLE)
        } else {
            holder
                    .setText(R.id.content, data.nickname)
                    .setText(R.id.nickname, data.nickname)
                    .setViewVisibility(R.id.content, View.GONE)
        }
        // Any status other than 1, including the default 0, shows the time label instead of the
        // button, and the same choice applies to every row.
        if (status == 1){
            holder.setViewVisibility(R.id.btn_online, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_time, View.GONE)
        }else{
            holder.setViewVisibility(R.id.btn_online, View.GONE)
            holder.setViewVisibility(R.id.tv_time, View.VISIBLE)
        }

        // Set even while hidden, so the label already holds the right text if status changes and
        // the rows are bound again.
        holder.setText(R.id.tv_time,data.timeStr)
    }
}
