/*
 * Shows one phone-solution image per row by resolving the item's drawable resource id through the
 * holder's context.
 */
package app.workbench.adapter;

import android.os.Build;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.PhoneSolutionBean;

import androidx.annotation.RequiresApi;

public class PhoneSolutionAdapter extends ItemBinder<PhoneSolutionBean> {
    @Override
    public int layoutId() {
        return R.layout.item_phone_solution;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ItemHolder holder, PhoneSolutionBean item) {
        // Context.getDrawable(int) exists only from API 21, which is why this method carries the
        // LOLLIPOP requirement.
        holder.setImageDrawable(R.id.img_container, holder.getContext().getDrawable(item.getUrlId()));
    }
}
