/*
 * Binds an expandable customer group header: the group name plus an indicator whose selected state
 * follows whether the group is expanded.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerGroupBean;

import app.recycler.adapter.ItemHolder;

import java.util.List;

public class CustomerGroupDelegate extends ExpandableAdapter<CustomerGroupBean> {


    @Override
    public int layoutId() {
        return R.layout.item_group;
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, CustomerGroupBean item) {
        holder.setText(R.id.tv_group_name, item.getGroupName());
        holder.setSelected(R.id.iv_point, item.isExpanded());
    }

    /**
     * On this payload refresh path only the indicator is updated; the group name stays as last
     * bound.
     */
    @Override
    public void bindGroupHolder(ItemHolder groupHolder, CustomerGroupBean item, List<Object> payloads) {
        groupHolder.setSelected(R.id.iv_point, item.isExpanded());
    }
}
