/*
 * Wraps one V2TIMConversation and answers the base row's questions from it, reading unread count,
 * pin state and last message live from the wrapped object. Read marks, pinning and deletion go to
 * the IM managers with no completion callback.
 */
package app.im.conversation;

import app.call.state.ImUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A row backed by an IM conversation: last message, unread count, time, read marks, pin, delete.
 */
public abstract class CustomConversation extends BaseConversation<V2TIMConversation, V2TIMMessage> {

    public final V2TIMConversation conversation;

    public CustomConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public V2TIMConversation getSource() {
        return conversation;
    }

    @Override
    public V2TIMMessage getLastMessage() {
        return conversation.getLastMessage();
    }

    @Override
    public CharSequence getDisplayText() {
        return ImUtils.getSummary(conversation.getLastMessage(), false, true);
    }

    @Override
    public long getTimestamp() {
        // IM times are in seconds.
        V2TIMMessage last = conversation.getLastMessage();
        // Takes the later of the last message time and the draft time, so a newer draft lifts the
        // row; e.g. a message at 100 s and a draft at 120 s give 120000.
        return Math.max(last == null ? 0 : last.getTimestamp(), conversation.getDraftTimestamp()) * 1000L;
    }

    @Override
    public long getUnreadCount() {
        return conversation.getUnreadCount();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void markRead(String userId, String groupId) {
        // A non-empty userId selects the C2C read mark; a null or empty one falls back to the
        // group read mark for groupId.
        if (userId != null && !userId.equals("")) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, null);
        }
    }

    @Override
    public boolean isTop() {
        return conversation.isPinned();
    }

    @Override
    public void setTop(boolean top) {
        V2TIMManager.getConversationManager().pinConversation(conversation.getConversationID(), top, null);
    }

    @Override
    public void delete(boolean deleteMessages) {
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), null);
    }
}
