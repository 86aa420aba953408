/*
 * Binds asset-history entries: an avatar with a user-icon fallback, the title, subtitle and
 * creation time, and a signed amount styled by PriceFormatter.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetHistoryBean;

import app.util.PriceFormatter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MineAssetHistoryAdapter extends ItemBinder<MineAssetHistoryBean> {

    @Override
    public void onBindViewHolder(ItemHolder holder, MineAssetHistoryBean item) {
        holder.setImageUrlWithError(R.id.avatar, item.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getSubtitle())
                .setText(R.id.date, item.getCreatedAt());
        // Positive amounts get an explicit "+" and the base color. Zero and negative amounts keep
        // their own text, so a negative amount already carries its minus sign, and they use the
        // dark color.
        if (item.getCash() > 0) {
            holder.setText(R.id.price, PriceFormatter.parsePriceSpan("+" + item.getCash()).build())
                    .setTextColorRes(R.id.price, R.color.baseColor);
        } else {
            holder.setText(R.id.price, PriceFormatter.parsePriceSpan(String.valueOf(item.getCash())).build())
                    .setTextColorRes(R.id.price, R.color.dark_303030);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mine_asset_history;
    }

}
