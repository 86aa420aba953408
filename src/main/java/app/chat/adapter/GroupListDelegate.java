/*
 * Binds a group row that can expand to list its members and can show a delete button. The arrow
 * icon, the member list's visibility and the nested adapter follow item.isExpanded(), while
 * selectStatus 1 shows the delete icon. Every row uses the single memberAdapter binder for its
 * member items, and delete taps go to OnGroupDeleteListener.
 */
package app.chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;
import com.quanevan.qingshuomentor.module.chat.bean.RecentContactsBean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class GroupListDelegate extends ItemBinder<GroupListBean> {

    public RecentContactsAdapter memberAdapter = new RecentContactsAdapter();

    @Override
    public int layoutId() {
        return R.layout.item_set_group;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, GroupListBean item) {
        TextView textView = holder.findView(R.id.groupto);
        holder.setText(R.id.groupto, item.getGroupName());
        holder.setText(R.id.tv_group_num, item.getCount() + "/" + item.getCount());
        Drawable drawable = ContextCompat.getDrawable(holder.getContext(), item.isExpanded() ? R.drawable.icon_grouping_down : R.drawable.icon_grouping_right);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        ImageView imageView = holder.findView(R.id.img_delete);
        imageView.setVisibility(item.getSelectStatus() == 1 ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field and position are read when tapped, so the position is the
                // holder's current one.
                listener.onDeleteClick(imageView, item, holder.getRealPosition());
            }
        });
        DisableRecyclerView recyclerView = holder.findView(R.id.item_recycle);
        recyclerView.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        recyclerView.setHasFixedSize(Boolean.TRUE);
        // The layout manager is kept across rebinds of a recycled row and only created when
        // missing.
        if (recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        }
        // A new adapter is built on each bind over this group's members, with the empty view and
        // load-more turned off.
        recyclerView.setAdapter(new FasterAdapter.Builder<RecentContactsBean>().emptyEnabled(false).setLoadMoreEnabled(false).fillData(item.getMembers(), memberAdapter).build());
    }

    /**
     * 删除按钮点击回调
     */
    public OnGroupDeleteListener listener;

    public void setListener(final OnGroupDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnGroupDeleteListener {
        void onDeleteClick(View view, GroupListBean item, int p);
    }


}
