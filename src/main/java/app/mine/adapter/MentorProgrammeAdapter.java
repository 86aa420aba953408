/*
 * Fills one programme row: a discount badge shows only when the unit price is below the market
 * price, then the price and a line with session length, minimum count and method.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.PriceFormatter;

/**
 * 导师项目的适配器
 */

public class MentorProgrammeAdapter extends ItemBinder<MentorsProgrammeV2Bean> {


    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v3;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorsProgrammeV2Bean data) {
        String price;
        String time;
        String perSent;
        String desc = "";
        if(data.getUnitPrice() < data.getMarketPrice()){
            holder.setViewVisibility(R.id.rl_discount,View.VISIBLE);
            // Discount in tenths: a unit price of 80 against a market price of 100 gives
            // 80*10.0/100 = 8.0, shown as the formatted number plus " 折".
            double discount = data.getUnitPrice()*10.0/data.getMarketPrice();
            holder.setText(R.id.tv_discount2,PriceFormatter.formatPriceText(discount) + " 折");
            // The title gets eight leading spaces only while the badge is visible.
            holder.setText(R.id.tv_title,"        " + data.getTitle());
        }else{
            holder.setViewVisibility(R.id.rl_discount,View.GONE).setText(R.id.tv_title,data.getTitle());
        }
        price = String.valueOf(data.getUnitPrice());
        // Time is divided by 60 for the 分钟 label; a null method leaves desc empty.
        time = String.valueOf(data.getTime()/60);
        perSent = String.valueOf(data.getMinTime());

        if(data.getMethod()!=null){
            desc = data.getMethod();
        }
        holder.setText(R.id.tv_price, price);
        holder.setText(R.id.tv_time, " /次 (" + time + "分钟) " + perSent + "次起 " + desc);

    }
}
