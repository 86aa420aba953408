/*
 * A fixed conversation row with type order 1 whose getOrder value is the platform unread count,
 * read from UnreadCountStore on each call.
 */
package app.im.conversation;

import app.call.state.UnreadCountStore;

/** The fixed "系统通知" row (second). */
public class SystemConversation extends BaseConversation<Object, Object> {

    public SystemConversation() {
        sortKey = "系统通知";
    }

    @Override
    public String getTitle() {
        return "PlatformSystem";
    }

    @Override
    public int getTypeOrder() {
        return 1;
    }

    @Override
    public long getOrder() {
        return UnreadCountStore.getPlatformUnreadCount();
    }
}
