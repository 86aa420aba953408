/*
 * Binds reward entries: avatar, nickname, bracketed title, time, and an amount-plus-unit text
 * built with SpanTextBuilder.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;

import app.util.SpanTextBuilder;
import app.util.TimeFormatter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.Locale;

public class RewardListAdapter extends ItemBinder<RewardListBean.RewardBean> {
    @Override
    public void onBindViewHolder(ItemHolder holder, RewardListBean.RewardBean item) {
         holder.setImageUrl(R.id.avatar, item.getPhotoUrl())
               .setText(R.id.username, item.getNickname())
               .setText(R.id.content, String.format(Locale.getDefault(), "[%s]", item.getTitle()))
               .setText(R.id.date, item.getTime());
         // Gold amounts are shown as whole numbers, other units with decimals.
         SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.from()
                 .append((item.getCash() > 0 ? "+" : "") + (item.getUnit().contains("金币") ? (int)item.getCash() : TimeFormatter.formatTwoDecimalsDown(item.getCash())))
                 .setForegroundColor(item.getCash() > 0 ? R.color.baseColor : R.color.dark_303030)
                 .append(item.getUnit())
                 .setForegroundColor(R.color.dark_696969)
                 .relativeSize(0.6666667f);
         // Positive amounts get "+" and the base color, while zero and negative amounts use
         // dark_303030. For a gold unit, the cast to int drops any fraction, so 12.9 shows as 12;
         // other units go through formatTwoDecimalsDown.
         holder.setText(R.id.prop, builder.build());
    }

    @Override
    public int layoutId() {
        return R.layout.item_reward_common;
    }
}
