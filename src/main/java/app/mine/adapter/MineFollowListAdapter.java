/*
 * Binds the follow list using the same row layout as the fans list: avatar, nickname, mentor
 * badge, counts and a follow button. With follow enabled, which the no-argument constructor
 * chooses, every row gets a handler that reports the user id, and only the icon shows the follow
 * state; otherwise the button is hidden.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MineFollowListAdapter extends ItemBinder<MineFollowListBean.FollowInfo> {

    public interface OnFollowClickListener {
        void onFollowUser(int userid);
    }
    private OnFollowClickListener listener;

    private final boolean followEnabled;

    public MineFollowListAdapter() {
        this(true);
    }

    public MineFollowListAdapter(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MineFollowListBean.FollowInfo item) {
        holder.setImageUrlWithError(R.id.avatar, item.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, item.getNickname())
                .setViewVisibility(R.id.tv_mentor, item.getIsMentorAnchor() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.content, "关注 " + item.getFollowCount() + "  " + "粉丝 " + item.getFansCount());
        if (followEnabled == true) {
            // Visibility is set again because rows are recycled. The handler fires for followed
            // and unfollowed users alike, and the listener is read at tap time.
            holder.setVisibility(R.id.btn_follow, View.VISIBLE)
                    .setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onFollowUser(item.getUserId());
                            }
                        }
                    });
            holder.setImageRes(R.id.follow_flag_text, item.isHasFollow() ? R.drawable.icon_fans_follow2 : R.drawable.icon_fans_follow1);
        } else {
            holder.setVisibility(R.id.btn_follow, View.GONE);
        }
    }

    public void setFollowListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.include_item_follow_or_fans_list;
    }
}
