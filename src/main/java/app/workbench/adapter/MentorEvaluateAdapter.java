/*
 * Binds one mentor evaluation into a row: avatar, a masked reviewer nickname, a star rating, the
 * date with the method name, the review text and a rank badge. bindOrderNumber fills the badge. It
 * shows either a numbered label whose colour changes every three ranks or, past rank 19, a
 * separate image.
 */
package app.workbench.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.TimeUtils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuomentor.view.TRatingbar;

public class MentorEvaluateAdapter extends ItemBinder<MentorsEvaluateV2Bean> {

    /**
     * Labels are indexed directly by orderIndex; only indices 0 to 19 are read, because higher
     * values take the image branch.
     */
    public String[] orderLabels = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "10", "11", "12", "13", "14", "15", "16", "17", "18","19","20"
    };

    @Override
    public int layoutId() {
        return R.layout.item_mentor_evaluate_v2;
    }

    private void bindOrderNumber(ItemHolder holder, MentorsEvaluateV2Bean entity) {
        TextView tvOrderNumber = (TextView) holder.findView(R.id.tv_order_number);
        // Both badge views are reset to the label state first, because the holder may be reused
        // from a row that showed the image.
        holder.setViewVisibility(R.id.tv_order_number, View.VISIBLE);
        holder.setViewVisibility(R.id.img_long, View.GONE);
        int orderIndex = entity.getOrderIndex();

        if (orderIndex > 19) {
            // 显示长图标
            holder.setViewVisibility(R.id.tv_order_number, View.GONE);
            holder.setViewVisibility(R.id.img_long, View.VISIBLE);
        } else {
            String currentOrderNum = "" + orderLabels[orderIndex] + "";
            holder.setText(R.id.tv_order_number, currentOrderNum);
            tvOrderNumber.setText(currentOrderNum);
            // 根据排名设置不同的背景颜色
            if (orderIndex < 3) {
                tvOrderNumber.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), R.color.color_v2_4cb2ff)));
            } else if (orderIndex < 6) {
                tvOrderNumber.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), R.color.color_v2_27c2ba)));
            } else if (orderIndex < 9) {
                tvOrderNumber.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), R.color.color_v2_1acd79)));
            } else if (orderIndex < 12) {
                tvOrderNumber.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), R.color.color_v2_feb545)));
            } else if (orderIndex <= 19) {
                tvOrderNumber.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), R.color.color_v2_fa7300)));
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorsEvaluateV2Bean info) {
        holder.setImageUrlWithError(R.id.avatar,
                info.getPhotoUrl(),
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder);
        if (info.getNickname() != null && !info.getNickname().equals("")) {
            String formatName = "";
            String name = info.getNickname();
            // Masking keeps the first character and, for two or more characters, the last: "Ann"
            // becomes "A**n" and a one-character "A" becomes "A*".
            if (name.length() < 2) {
                name = name.substring(0, 1);
                formatName = name + "*";
            } else {
                String first = name.substring(0, 1);
                String last = name.substring(name.length() - 1);
                formatName = first + "**" + last;
            }
            holder.setText(R.id.name, formatName);
        } else {
            holder.setText(R.id.name, "");
        }

        TRatingbar tRatingbar = (TRatingbar) holder.findView(R.id.evaluate_star);
        tRatingbar.setRating(info.getScore());

        holder.setText(R.id.time, TimeUtils.formatSlashDate(info.getCreatedAt()) + " " + info.getMethodName());
        holder.setText(R.id.tv_leave_msg, info.getEvaluationContent());
        
        // 设置等级标签
        bindOrderNumber(holder, info);
    }

    /**
     * Builds a new solid rounded drawable on each call, so each badge gets its own instance; the
     * corner radius is in raw pixels, not dp.
     */
    public static GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(6f); // 半径为 6px
        return drawable;
    }
}
