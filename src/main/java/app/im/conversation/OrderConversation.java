/*
 * A fixed conversation row with type order 0 whose priority is the order unread count, read from
 * UnreadCountStore on each call.
 */
package app.im.conversation;

import app.call.state.UnreadCountStore;

/** The fixed "订单通知" row (first). */
public class OrderConversation extends BaseConversation<Object, Object> {

    public OrderConversation() {
        sortKey = "订单通知";
    }

    @Override
    public String getTitle() {
        return "Order";
    }

    @Override
    public int getTypeOrder() {
        return 0;
    }

    @Override
    public long getPriority() {
        return UnreadCountStore.getOrderUnreadCount();
    }
}
