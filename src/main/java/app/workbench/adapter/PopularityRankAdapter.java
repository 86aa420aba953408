/*
 * Binds one popularity ranking entry into a list row, giving positions 0 to 2 a podium layout with
 * a medal image and positions from 3 on a compact row with a printed rank number. Each bind reads
 * the holder's real position and the adapter's rankType, which picks the unit text around the
 * entry's count. setRankType must therefore be called before rows are bound for the text to match.
 */
package app.workbench.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityListBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SpanTextBuilder;

public class PopularityRankAdapter extends ItemBinder<PopularityListBean>{
    /**
     * Values 1 to 4 select renewal-rate percent, hours, customer count or reply count; any other
     * value sets no count text at all.
     */
    public int rankType;

    @Override
    public int layoutId() {
        return R.layout.item_popularity;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, PopularityListBean data) {

        // Visibility is set in both directions on every bind, so a recycled row never keeps the
        // crown or the layout from an earlier position.
        holder.setViewVisibility(R.id.img_crown,holder.getRealPosition() == 0 ? View.VISIBLE : View.GONE);

        holder.setViewVisibility(R.id.ll_rank,holder.getRealPosition() < 3 ? View.VISIBLE : View.GONE);
        // Exactly one of the two layouts shows: position 2 uses ll_rank, while position 3 uses
        // ll_rank_more.
        holder.setViewVisibility(R.id.ll_rank_more,holder.getRealPosition() >= 3 ? View.VISIBLE : View.GONE);

        holder.setViewVisibility(R.id.view_divider,View.VISIBLE);

        // Inside this branch the position is 0, 1 or 2, so one medal drawable is always chosen.
        if (holder.getRealPosition() < 3){
            if (holder.getRealPosition() == 0){
                holder.setImageRes(R.id.img_rank,R.drawable.rank_one);
            }else if (holder.getRealPosition() == 1){
                holder.setImageRes(R.id.img_rank,R.drawable.rank_two);
            }else if (holder.getRealPosition() == 2){
                holder.setImageRes(R.id.img_rank,R.drawable.rank_three);
            }

            holder.setText(R.id.tv_rank_name,data.getRealName());
            holder.setImageUrlWithError(R.id.img_rank_head,data.getPhotoUrl(),R.drawable.icon_login_avatar_default,R.drawable.icon_login_avatar_default);
            if (rankType == 1){
                holder.setText(R.id.tv_rank_number,"续单率" + data.getCount() + "%");
            }else if (rankType == 2){
                holder.setText(R.id.tv_rank_number,data.getCount() + "小时");
            }else if (rankType == 3){
                holder.setText(R.id.tv_rank_number,data.getCount() + "位客户");
            }else if (rankType == 4){
                holder.setText(R.id.tv_rank_number,"回复" + data.getCount() + "条");
            }
        }else {
            // Positions are zero-based, so position 3 is shown as rank 4.
            holder.setText(R.id.tv_rank,String.valueOf(holder.getRealPosition() + 1));
            holder.setText(R.id.tv_name,data.getRealName());
            holder.setImageUrlWithError(R.id.image,data.getPhotoUrl(),R.drawable.icon_login_avatar_default,R.drawable.icon_login_avatar_default);

            if (rankType == 1){
                holder.setText(R.id.tv_icon_number, SpanTextBuilder
                        .from("续单率")
                        .append(data.getCount() + "%")
                        .setForegroundColor(R.color.baseColor)
                        .build());
            }else if (rankType == 2){
                holder.setText(R.id.tv_icon_number, SpanTextBuilder
                        .from(data.getCount())
                        .setForegroundColor(R.color.baseColor)
                        .append("小时")
                        .build());
            }else if (rankType == 3){
                holder.setText(R.id.tv_icon_number, SpanTextBuilder
                        .from(data.getCount())
                        .setForegroundColor(R.color.baseColor)
                        .append("位客户")
                        .build());
            }else if (rankType == 4){
                holder.setText(R.id.tv_icon_number, SpanTextBuilder
                        .from("回复")
                        .append(data.getCount())
                        .setForegroundColor(R.color.baseColor)
                        .append("条")
                        .build());
            }
        }

    }

    /**
     * Only stores the type; rows already on screen keep their text until they are bound again.
     */
    public void setRankType(int type){
        rankType = type;
    }
}
