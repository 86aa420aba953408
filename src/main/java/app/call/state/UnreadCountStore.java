package app.call.state;

/**
 * Process-wide call and unread state. initialized is true while a call room is open (a second
 * room is not opened), inCall and callActive while a TRTC or a pour-out call runs.
 */
public class UnreadCountStore {
    public static boolean initialized = false;
    public static boolean inCall = false;
    public static boolean callActive = false;

    private static boolean dynamicPointShown = false;
    private static int orderUnreadCount = 0;
    private static int platformUnreadCount = 0;

    public static boolean isDynamicPointShown() {
        return dynamicPointShown;
    }

    public static void setDynamicPointShown(boolean shown) {
        dynamicPointShown = shown;
    }

    public static int getOrderUnreadCount() {
        return orderUnreadCount;
    }

    public static int getPlatformUnreadCount() {
        return platformUnreadCount;
    }

    public static void setOrderUnreadCount(int count) {
        orderUnreadCount = count;
    }

    public static void setPlatformUnreadCount(int count) {
        platformUnreadCount = count;
    }
}
