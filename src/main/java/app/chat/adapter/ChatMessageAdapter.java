/*
 * Binds chat messages to one row layout that holds both a self bubble and an else bubble, showing
 * one and hiding the other by message.isSelf(). Each full bind looks back for the previous
 * UIMessage to decide whether a date shows. It then fills the avatar, name and read label, sets
 * click and long-click handlers, refreshes the send indicators, and finally hands the holder to
 * the message's own bindHolder. Binds with payloads only redo the send indicators. onCreateHolder
 * and onBindViewHolder record the RecyclerView and the last bound holder, which onMessageClick
 * needs, so it works only after a holder has been created and bound.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;

import app.call.state.ImUtils;
import app.data.bean.UserAccount;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.EmptyUtils;
import app.util.TimeFormatter;

import java.util.List;

public class ChatMessageAdapter extends ItemBinder<UIMessage> {

    /**
     * Receives clicks and long-clicks on the else avatar; each call is skipped while this is null.
     */
    private AvatarListener avatarListener;
    /**
     * Called when the error icon of a failed own message is tapped; while this is null the tap
     * does nothing.
     */
    private ResendListener resendListener;
    /**
     * Used on bubble long-click without a null check, so it must be set before a user long-presses
     * a bubble.
     */
    private MessageLongClickListener longClickListener;

    public void setAvatarListener(AvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public void setResendListener(ResendListener resendListener) {
        this.resendListener = resendListener;
    }

    /**
     * Read at bind time for other people's messages, so rows already on screen keep the old badge
     * state until they are rebound.
     */
    private boolean vipEnabled = false;

    /**
     * The last holder passed to the full onBindViewHolder; onMessageClick uses it only to reach
     * the adapter.
     */
    private ItemHolder currentHolder;

    /** The list the rows are made for. */
    private RecyclerView list;

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
    }

    /**
     * Acts on the row at position when it is laid out; at least one row must have been bound before
     * this is called. The full refresh redraws the read tags.
     */
    public void onMessageClick(int position) {

        // position indexes the adapter data, while the RecyclerView also counts header rows, so
        // the header count is added to find the row's view holder.
        UIMessage message = (UIMessage) currentHolder.getAdapter().getItem(position);
        ItemHolder holder = (ItemHolder) list.findViewHolderForAdapterPosition(position + currentHolder.getAdapter().getHeaderCount());

        // A row that is off screen has no holder, so the message click is skipped, but the refresh
        // below still runs.
        if (holder != null) {
            message.onClick(holder);

            holder.setVisibility(R.id.else_read_tag, View.GONE);
        }
        currentHolder.getAdapter().notifyDataSetChanged();


    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        // Kept for onMessageClick; the parent passed here is the RecyclerView itself.
        list = (RecyclerView) parent;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onDetach() {
                // onDetach may run for a position that has already left the data set, so the index
                // is bounds-checked before the message's recycle() is called.
                int pos = this.getRealPosition();
                if (pos >= 0 && pos < this.getAdapter().getDataCount()) {
                    Object o = this.getAdapter().getItem(pos);
                    if (o instanceof UIMessage) {
                        ((UIMessage) o).recycle();
                    }
                }
            }
        };
    }

    public void setLongClickListener(MessageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Nullable
    public static UIMessage findPreviousMessage(ItemHolder holder) {
        // Walks back from the row's data index and skips items of other types. It returns null for
        // the first row or when there is no earlier UIMessage. For data [tip, msgA, tip, msgB]
        // with the holder at index 3, it checks tip at 2 and returns msgA at 1.
        int position = holder.getRealPosition();
        while (position > 0) {
            position--;
            if (holder.getAdapter().getItem(position) instanceof UIMessage) {
                return (UIMessage) holder.getAdapter().getItem(position);
            }
        }
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, UIMessage message, List<Object> payloads) {
        // An empty payload list means a full rebind; any payload, whatever it holds, only
        // refreshes the progress and error icons.
        if (EmptyUtils.isEmptyCollection(payloads)) {
            onBindViewHolder(holder, message);
        } else {
            updateSendStatus(holder, message);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, UIMessage message) {
        // Stored so onMessageClick can reach the adapter later.
        currentHolder = holder;

        UIMessage previousMessage = findPreviousMessage(holder);

        String dateStr;
        // The message decides from the previous message whether a date header shows; when it does
        // not, dateStr stays null and the date view is hidden.
        if (message.showMsgTime(previousMessage)) {
            dateStr = TimeFormatter.formatTimeSmart(message.getMsgDate());

        } else {
            dateStr = null;
        }

        if (EmptyUtils.isEmptyCharSequence(dateStr)) {
            holder.setVisibility(R.id.message_date, View.GONE);
        } else {
            holder.setVisibility(R.id.message_date, View.VISIBLE)
                    .setText(R.id.message_date, dateStr);
        }


        updateSendStatus(holder, message);

        if (message.isSelf()) {
            // The read label is picked from isOtherRead on every full bind, so a read-state change
            // shows only after a rebind.
            holder.setText(R.id.self_read, message.isOtherRead() ? "已读" : "未读");
            holder.setVisibility(R.id.else_layout, View.GONE)
                    .setVisibility(R.id.self_layout, View.VISIBLE);

            // A non-zero local avatar resource takes priority over any URL.
            if (message.getSenderAvatarResId() != 0) {
                holder.setImageRes(R.id.self_avatar, message.getSenderAvatarResId());
            } else {
                UserAccount account = App.currentUser;
                // With no signed-in user or an empty nickname, the default icon is used. Otherwise
                // the account's avatar URL is loaded, with the default icon passed for both
                // fallback arguments.
                if (account == null || EmptyUtils.isEmptyCharSequence(account.getNickname())) {
                    holder.setImageRes(R.id.self_avatar, R.drawable.icon_user);
                } else {
                    holder.setImageUrlWithError(R.id.self_avatar, App.currentUser.getAvatar(), R.drawable.icon_user, R.drawable.icon_user);
                }
            }


            SelfBubbleLayout bubbleLayout = holder.findView(R.id.self_bubble);

            // Handlers are set again on each bind, so they capture this row's message rather than
            // one from an earlier bind.
            holder.setOnClickListener(R.id.self_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.onClick(holder);
                }
            }).setOnLongClickListener(R.id.self_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    longClickListener.onBubbleLongClick(holder.getRealPosition(), message, bubbleLayout);
                    return false;
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row's layout does not
            // shift between VIP and non-VIP.
            holder.setViewVisibility(R.id.img_vip, vipEnabled ? View.VISIBLE : View.INVISIBLE);
            holder.setVisibility(R.id.else_layout, View.VISIBLE)
                    .setVisibility(R.id.self_layout, View.GONE);

            if (message.getSenderAvatarResId() != 0) {
                holder.setImageRes(R.id.else_avatar, message.getSenderAvatarResId());
            } else {
                if (EmptyUtils.isEmptyCharSequence(message.getSenderAvatar())) {
                    holder.setImageRes(R.id.else_avatar, R.drawable.icon_user);
                } else {
                    holder.setImageUrlWithError(R.id.else_avatar, message.getSenderAvatar(), R.drawable.icon_user, R.drawable.icon_user);
                }
            }
            if (message.isShowElseName()) {
                holder.setVisibility(R.id.else_name, View.VISIBLE)
                        .setText(R.id.else_name, getDisplayName(message));
            } else {
                holder.setVisibility(R.id.else_name, View.GONE);
            }

            ElseBubbleLayout bubbleLayout = holder.findView(R.id.else_bubble);

            holder.setOnClickListener(R.id.else_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when ImUtils.isInvalidKey rejects the sender's IM account.
                    // The listener gets the sender account and user type, not the IM account.
                    if (avatarListener != null && !ImUtils.isInvalidKey(message.getSenderImAccount())) {
                        avatarListener.onAvatarClick(message.getSenderAccount(), message.getSenderUserType());
                    }
                }
            }).setOnLongClickListener(R.id.else_avatar, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (avatarListener != null) {
                        avatarListener.onNameLongClick(getDisplayName(message));
                    }
                    // Consuming the long press keeps a click from following it on release.
                    return true;
                }
            }).setOnClickListener(R.id.else_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.onClick(holder);
                }
            }).setOnLongClickListener(R.id.else_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longClickListener.onBubbleLongClick(holder.getRealPosition(), message, bubbleLayout);
                    return false;
                }
            });
        }

        // Called last, so the message's own binding runs after the shared date, avatar, status and
        // handler setup.
        message.bindHolder(holder);
    }

    private void updateSendStatus(ItemHolder holder, UIMessage message) {

        // A real message status of 20006 hides both indicators before resend support is checked.
        if (message.isSelf() && message.getRealMessage().getStatus() == 20006) {
            holder.setVisibility(R.id.self_progress, View.GONE)
                    .setVisibility(R.id.self_error, View.GONE);
        } else if (message.isSelf() && message.resendEnabled()) {
            // A msgStatus of 1 shows the progress spinner, 3 shows the error icon with a retry
            // handler, and any other value hides both.
            switch (message.getMsgStatus()) {
                case 1:
                    holder.setVisibility(R.id.self_progress, View.VISIBLE)
                            .setVisibility(R.id.self_error, View.GONE);
                    break;
                case 3:
                    holder.setVisibility(R.id.self_progress, View.GONE)
                            .setVisibility(R.id.self_error, View.VISIBLE)
                            .setOnClickListener(R.id.self_error, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (resendListener != null) {
                                        // The spinner replaces the error icon before onResend is
                                        // called, so the row shows the retry at once; with no
                                        // listener the tap changes nothing.
                                        holder.setVisibility(R.id.self_progress, View.VISIBLE)
                                                .setVisibility(R.id.self_error, View.GONE);
                                        resendListener.onResend(message);
                                    }
                                }
                            });
                    break;
                default:
                    holder.setVisibility(R.id.self_progress, View.GONE)
                            .setVisibility(R.id.self_error, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.self_progress, View.GONE)
                    .setVisibility(R.id.self_error, View.GONE);
        }
    }


    /**
     * Prefers the nickname, then the IM account; if both are empty, the IM account value is
     * returned as it is.
     */
    private String getDisplayName(UIMessage message) {
        String name = message.getSenderNickName();
        if (!EmptyUtils.isEmptyCharSequence(name)) {
            return name;
        }

        name = message.getSenderImAccount();
        if (!EmptyUtils.isEmptyCharSequence(name)) {
            return name;
        }
        return name;
    }

    public interface AvatarListener {
        void onAvatarClick(String userId, int userType);

        void onNameLongClick(String userId);
    }

    public interface ResendListener {
        void onResend(UIMessage message);
    }

    public interface MessageLongClickListener {
        void onBubbleLongClick(int position, UIMessage message, View view);
    }

}
