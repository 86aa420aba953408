/*
 * Binds one intentional-order entry into a row with two variants chosen by type. Type 1 shows
 * skill, time, description and a price and points block. Any other type shows the requester's
 * avatar, initial, member and coupon markers and a countdown price block. A shared block then sets
 * the sign-up state from intentionStatus, signStatus and isSignup, toggling the sign-up animation,
 * the fail container and text selection. Because holders are reused, each branch also sets the
 * visibility of the other variant's views. A click on the sign-status label goes to the one
 * registered OnSignUpClickListener.
 */
package app.workbench.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;
import com.quanevan.qingshuomentor.view.PFMTextView;

import app.util.SpanTextBuilder;
import app.util.TimeFormatter;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;

import androidx.annotation.RequiresApi;

public class IntentionalOrderAdapter extends ItemBinder<IntentionalOrderBean> {

    public OnSignUpClickListener listener;

    public interface OnSignUpClickListener {
        void onSignUpClick(String id, String intentionId, int type);
    }

    /**
     * Only the first non-null listener is kept; later calls are ignored.
     */
    public void setListener(OnSignUpClickListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_intentional_order_list_v2;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ItemHolder holder, IntentionalOrderBean info) {

        //技能
        if (info.getClassification() != null && !info.getClassification().isEmpty()) {
            // Only the first classification entry's name is shown; a null or empty list leaves the
            // view untouched.
            holder.setText(R.id.tv_indention_order_name, info.getClassification().get(0).getDicName());
        }
        //时间、方式
        holder.setText(R.id.tv_indention_order_times, info.getServiceMethod() + "" + info.getIntentionServiceTime());
        //描述
        holder.setText(R.id.tv_indention_order_desc, info.getIntentionAutobiography());

        if (info.getType() == 1) {
            holder.setViewVisibility(R.id.view_left_pour, View.GONE);
            holder.setViewVisibility(R.id.view_left, View.VISIBLE);
            //消息红点
            if (info.getIntentionStatus() == 0 && info.getSignStatus() <= 0) {
                // The unread dot shows only for status 0 with signStatus of zero or less and a
                // read flag of 0; for example status 0, signStatus 0, read 0 shows it, and read 1
                // hides it.
                holder.setViewVisibility(R.id.view_unread, info.getRead() == 0 ? View.VISIBLE : View.GONE);
            } else {
                holder.setViewVisibility(R.id.view_unread, View.GONE);
            }
            holder.setViewVisibility(R.id.tv_indention_order_desc, View.VISIBLE);
            holder.setViewVisibility(R.id.ll_pour_container, View.GONE);
            holder.setViewVisibility(R.id.ll_intent_order_price_container, View.VISIBLE);
            holder.setViewVisibility(R.id.ll_pour_price_container, View.GONE);
            //价格、积分
            holder.setText(R.id.tv_indention_formal_price, SpanTextBuilder
                    .from("")
                    .append(info.getIntentionFollowPrice() + "")
                    .setForegroundColor(R.color.color_v2_282828)
                    .build());
            holder.setText(R.id.tv_price, info.getIntentionFormalPrice() + "");
            // The points figure's colour follows the sign of the formal price: 20 gives the rise
            // colour, -5 the fail colour and 0 the neutral colour.
            holder.setText(R.id.tv_used_integral, SpanTextBuilder
                    .from("")
                    .append(String.valueOf(info.getPointNum()))
                    .setForegroundColor(info.getIntentionFormalPrice() > 0 ? R.color.integral_rise :
                            (info.getIntentionFormalPrice() < 0 ? R.color.integral_fail :
                                    R.color.integral_other)

                    )
                    .build());


            // Status 0 splits on signStatus: a positive value selects the left bar and loads the
            // sign-up GIF, and anything else applies the waiting look. Statuses 1 to 3 only set
            // the other-status text, and other values change nothing here.
            switch (info.getIntentionStatus()) {
                case 0:
                    if (info.getSignStatus() > 0) {
                        //报名中
                        holder.setSelected(R.id.view_left, true);
                        ImageLoader.with(holder.getContext()).asGif()
                                .load(R.drawable.icon_sign_up_gif)
                                .into((ImageView) holder.findView(R.id.img_anim));
                    } else {
                        //等待报名
                        holder.setSelected(R.id.view_left, false);
                        holder.setViewVisibility(R.id.img_shadow, View.VISIBLE);
                        holder.setViewVisibility(R.id.tv_broad_line, View.GONE);
                        holder.setText(R.id.pfmtv_sign_status, "");
                        holder.setTextColorRes(R.id.pfmtv_sign_status, R.color.white);
                    }
                    break;
                case 1:
                    holder.setText(R.id.tv_indention_other_status, "");
                    break;
                case 2:
                    holder.setText(R.id.tv_indention_other_status, "");
                    break;
                case 3:
                    holder.setText(R.id.tv_indention_other_status, "");
                    break;
            }


        } else {
            // The non-type-1 variant clears the name and time text that the type-1 path fills,
            // hides the description and shows the user container.
            holder.setViewVisibility(R.id.view_left_pour, View.VISIBLE);
            holder.setViewVisibility(R.id.view_left, View.GONE);
            holder.setViewVisibility(R.id.view_unread, View.GONE);

            holder.setText(R.id.tv_indention_order_name, "");
            holder.setText(R.id.tv_indention_order_times, "");
            holder.setViewVisibility(R.id.tv_indention_order_desc, View.GONE);
            holder.setViewVisibility(R.id.ll_pour_container, View.VISIBLE);
            //用户信息
            holder.setImageUrlWithError(
                    R.id.img_header,
                    info.getPhotoUrl(),
                    R.drawable.avatar_rect_placeholder,
                    R.drawable.avatar_rect_placeholder);
            // Nicknames longer than one character are cut to their first character, so "Lee" shows
            // "L"; getUserNickname must be non-null here.
            if (info.getUserNickname().length()>1) {
                holder.setText(R.id.tv_name, info.getUserNickname().substring(0,1)+"");
            } else {
                holder.setText(R.id.tv_name, info.getUserNickname()+"");
            }

            holder.setViewVisibility(R.id.ll_intent_order_price_container, View.GONE);
            holder.setViewVisibility(R.id.ll_pour_price_container, View.VISIBLE);

            // 会员显示
            holder.setViewVisibility(R.id.img_vip,info.getIsMember()==1? View.VISIBLE:View.GONE);
            //是否有优惠券
            if (info.getCouponTime()!=0)
            {
                // A non-zero couponTime shows the coupon badge with that number as its text; zero
                // hides the badge.
                holder.setViewVisibility(R.id.rl_coupon,View.VISIBLE);
                holder.setText(R.id.tv_coupon,info.getCouponTime()+"");
                if (info.getUserNickname().length()>1) {
                    holder.setText(R.id.tv_name, info.getUserNickname().substring(0,1)+"");
                }
            }else {
                holder.setViewVisibility(R.id.rl_coupon,View.GONE);
            }

            //价格和积分
            holder.setText(R.id.tv_pour_price,""+info.getPrice()+""+ TimeFormatter.formatOneDecimalDown(info.getPrice()*60.0)+"");
            holder.setText(R.id.tv_pour_down_time,info.getDownTime());
            // Statuses 0 to 5 each set the other-status text; any value outside that range leaves
            // the previous text in place.
            switch (info.getIntentionStatus()){
                case 0:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
                case 1:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
                case 2:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
                case 3:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
                case 4:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
                case 5:
                    holder.setText(R.id.tv_indention_other_status,"");
                    break;
            }

        }



        //报名状态
        holder.setText(R.id.tv_sign_status, "");
        // This block runs after either variant and overrides its visibility settings. Status 0
        // always shows the fail container and hides the other-status text.
        if (info.getIntentionStatus() == 0) {
            holder.setSelected(R.id.tv_indention_order_desc, true);
            holder.setSelected(R.id.tv_indention_order_name, true);
            holder.setViewVisibility(R.id.ll_fail_container, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_indention_other_status, View.GONE);

            // A signStatus above zero shows the sign-up container, and otherwise the sign-up
            // image; isSignup below can still force the container on.
            if (info.getSignStatus() > 0) {
                holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE);
                holder.setViewVisibility(R.id.img_sign_up, View.GONE);
            } else {
                holder.setViewVisibility(R.id.rl_sign_up, View.GONE);
                holder.setViewVisibility(R.id.img_sign_up, View.VISIBLE);
            }

            // isSignup is checked separately from signStatus, so a row with signStatus 0 and
            // isSignup true ends with the container visible and the GIF loading.
            if (info.isSignup()) {
                //报名中
                holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE);
                holder.setViewVisibility(R.id.img_sign_up, View.GONE);
                holder.setText(R.id.tv_sign_status, "");

                ImageLoader.with(holder.getContext()).asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into((ImageView) holder.findView(R.id.img_anim));
            }
        } else {
            // Any non-zero status first resets to the closed look, which makes view_left INVISIBLE
            // even for type 1 rows; status 1 then restores parts of the open look.
            holder.setSelected(R.id.tv_indention_order_desc, false);
            holder.setSelected(R.id.tv_indention_order_name, false);
            holder.setViewVisibility(R.id.tv_indention_other_status, View.VISIBLE);
            holder.setViewVisibility(R.id.view_left,View.INVISIBLE);
            holder.setViewVisibility(R.id.ll_fail_container, View.GONE);
            holder.setViewVisibility(R.id.img_sign_up, View.GONE);
            holder.setViewVisibility(R.id.rl_sign_up, View.GONE);
            //判断已报名，等待结束报名过程
            if (info.getIntentionStatus() == 1 && info.getSignStatus() > 0) {
                holder.setSelected(R.id.tv_indention_order_desc, true);
                holder.setSelected(R.id.tv_indention_order_name, true);
                holder.setViewVisibility(R.id.ll_fail_container, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_indention_other_status, View.GONE);
                holder.setViewVisibility(R.id.rl_sign_up, View.VISIBLE);
                holder.setViewVisibility(R.id.img_sign_up, View.GONE);
                //报名中
                holder.setSelected(R.id.view_left, true);
                ImageLoader.with(holder.getContext()).asGif()
                        .load(R.drawable.icon_sign_up_gif)
                        .into((ImageView) holder.findView(R.id.img_anim));

            } else if (info.getIntentionStatus() == 1) {
                holder.setSelected(R.id.tv_indention_order_desc, true);
                holder.setSelected(R.id.tv_indention_order_name, true);
                holder.setViewVisibility(R.id.ll_fail_container, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_indention_other_status, View.GONE);
                holder.setViewVisibility(R.id.rl_sign_up, View.GONE);
                holder.setViewVisibility(R.id.img_sign_up, View.VISIBLE);
                holder.setSelected(R.id.view_left, false);
                holder.setViewVisibility(R.id.img_shadow, View.GONE);
                holder.setViewVisibility(R.id.tv_broad_line, View.VISIBLE);
                holder.setText(R.id.pfmtv_sign_status, "");
                holder.setTextColorRes(R.id.pfmtv_sign_status, R.color.colorAccent);

            }
        }

        // A new listener is installed on every bind, so it captures this row's info. The label's
        // text is read at click time and compared before any listener receives the user id,
        // intention id and type.
        holder.setOnClickListener(R.id.pfmtv_sign_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((PFMTextView) holder.findView(R.id.pfmtv_sign_status)).getText().toString().equals("")) {
                    if (listener != null) {
                        listener.onSignUpClick(info.getUserId(), info.getIntentionId(), info.getType());
                    }
                }
            }
        });
    }

}
