/*
 * Binds the fans list: avatar, nickname, follow and fan counts, a mentor badge, and a follow
 * button whose icon and click handler depend on whether the user is already followed. When the
 * adapter is built with follow disabled, the button is hidden on every row; the no-argument
 * constructor enables it. Taps on the follow button report the user id through the listener.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MineFansListAdapter extends ItemBinder<MineFansListBean.FansInfo> {

    public interface OnFansFollowListener {
        void onFollowUser(int userid);
    }
    private OnFansFollowListener listener;

    private final boolean followEnabled;
    public MineFansListAdapter() {
        this(true);
    }

    public MineFansListAdapter(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MineFansListBean.FansInfo item) {
        holder.setImageUrlWithError(R.id.avatar, item.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, item.getNickname());
        // The mentor badge shows only when getIsMentorAnchor() is 1.
        holder.setText(R.id.content, "关注 " + item.getFollowCount() + "  " + "粉丝 " + item.getFansCount())
              .setViewVisibility(R.id.tv_mentor, item.getIsMentorAnchor() == 1 ? View.VISIBLE : View.GONE);
        if (followEnabled) {
            // The listener is read at bind time: without one the button gets no handler, and a
            // listener set later reaches only rows bound afterward.
            if (!item.isHasFollow()) {
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow)
                        .setOnClickListener(R.id.btn_follow, listener == null ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFollowUser(item.getUserId());
                            }
                        });
            } else {
                // Clearing the handler keeps a recycled row from holding the handler it had for an
                // unfollowed user.
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow2)
                      .setOnClickListener(R.id.btn_follow, (View.OnClickListener) null);
            }
        } else {
            holder.setVisibility(R.id.btn_follow, View.GONE);
        }
    }

    public void setFollowListener(OnFansFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.include_item_follow_or_fans_list;
    }
}
