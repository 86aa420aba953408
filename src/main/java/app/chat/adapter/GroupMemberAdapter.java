/*
 * Binds a group member row: avatar with a fallback icon, nickname, a badge plus course and fan
 * counts for some members, a follow label, and click handlers. The handlers call the optional
 * listener, which is read when a row is bound. Rows bound while the listener is null get no row
 * click and no follow click, so set it before binding.
 */
package app.chat.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.GroupMemberBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class GroupMemberAdapter extends ItemBinder<GroupMemberBean.GroupMember> {

    public OnMemberActionListener listener;

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, GroupMemberBean.GroupMember member) {
        holder.setImageUrlWithError(R.id.avatar,
                member.getUserPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, member.getNickname());
        // A value of 1 shows the badge and a line such as "课程 5  粉丝 20" for 5 courses and 20 fans.
        // A value of 2, or any other value, hides both views.
        switch (member.getIsMentorAnchor()) {
            case 1:
                holder.setViewVisibility(R.id.img_user_type, View.VISIBLE)
                        .setViewVisibility(R.id.content, View.VISIBLE)
                        .setText(R.id.content, "课程 " + member.getCourseAmount() + "  粉丝 " + member.getFans());
                break;
            case 2:
            default:
                holder.setViewVisibility(R.id.img_user_type, View.GONE)
                        .setViewVisibility(R.id.content, View.GONE);
                break;
        }
        // Statuses 1 and 3 show the followed label and remove its click. Statuses 0 and 2 show the
        // follow prompt in white and call onFollow with the user id. Any other status changes
        // neither the text nor the click here.
        switch (member.getFollowStatus()) {
            case 1:
                holder.setText(R.id.follow_flag_text, "已关注")
                        .setOnClickListener(R.id.follow_flag_text, null);
                break;
            case 0:
            case 2:
                holder.setText(R.id.follow_flag_text, "+ 关注")
                        .setTextColorRes(R.id.follow_flag_text, R.color.white)
                        .setOnClickListener(R.id.follow_flag_text,
                                listener == null ? null : new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listener.onFollow(member.getUserId());
                                    }
                                });
                break;
            case 3:
                holder.setText(R.id.follow_flag_text, "已关注")
                        .setOnClickListener(R.id.follow_flag_text, null);
                break;
        }
        // The row click passes the user id along with the raw isMentorAnchor value as the type
        // argument.
        if (listener != null) {
            holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(member.getUserId(), member.getIsMentorAnchor());
                }
            });
        }
    }

    public interface OnMemberActionListener {
        void onItemClick(long userId, int type);

        void onFollow(long userId);
    }
}
