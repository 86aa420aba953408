/*
 * Binds one recommendation reward record: the createdAt value converted to text, the user's
 * nickname, and the reward shown as it is followed by 元.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean

class VipRecommendRecordStrategy : ItemBinder<VIPRecommendRecordBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: VIPRecommendRecordBean) {
        holder.setText(R.id.tv_time, "" + data.createdAt)
                .setText(R.id.tv_user_name, data.userNickname)
                .setText(R.id.tv_reward, data.reward + "元")
    }

    override fun layoutId() = R.layout.item_vip_recommend_record
}
