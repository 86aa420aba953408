/*
 * Binds a group entry to a row with its name and a pick icon. A selectStatus of 1 shows the filled
 * icon, and any other value, such as 0, shows the empty one.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class GroupTypeAdapter extends ItemBinder<GroupListBean> {

    @Override
    public int layoutId() {
        return R.layout.item_group_type;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, GroupListBean item) {
        holder.setText(R.id.tv_name, item.getGroupName())
                .setImageRes(R.id.select, item.getSelectStatus() == 1
                        ? R.drawable.icon_pick_on : R.drawable.icon_pick_empty);
    }
}
