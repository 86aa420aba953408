/*
 * Collects instant-messaging constants: chat type names, small chat codes, and string keys for
 * sound, unread counts, chat rooms, greetings, dynamic comments, notifications and an order list
 * intent. The class is final and holds only compile-time constants.
 */
package app.constants;

/**
 * IM 常量
 */
public final class ImConstants {
    public static final String IM_SOUND_KEY = "im_sound";

    /**
     * 聊天类型定义
     */
    public static final String CHAT_TYPE_C2C = "C2C";
    /**
     * Chat type names are case-sensitive strings, so "Group" and "group" count as different
     * values.
     */
    public static final String CHAT_TYPE_GROUP = "Group";
    public static final String CHAT_TYPE_SYSTEM = "System";
    public static final String CHAT_TYPE_INVALID = "Invalid";

    public static final String CHAT_TYPE_PLATFORM_SYSTEM = "PlatformSystem";

    /**
     * The codes are declared in the order 2, 3, 1; only their values matter, not their order.
     */
    public static final int CHAT_CODE_2 = 2;
    public static final int CHAT_CODE_3 = 3;
    public static final int CHAT_CODE_1 = 1;

    /**
     * 与平台客服的聊天
     */
    public static final String CHAT_TYPE_PLATFORM_CUSTOM_SERVICE = "PlatformCustomService";

    public static final String CHAT_TYPE_ORDER = "Order";

    public static final String CHAT_TYPE_MINE_CUSTOM = "MineCustom";


    public static final String PLATFORM_SYSTEM_UNREAD_COUNT_KEY = "sp_platform_system_unread_count";
    public static final String ORDER_UNREAD_COUNT_KEY = "sp_order_unread_count";
    public static final String DYNAMIC_POINT_SHOW_KEY = "sp_dynamic_point_show";

    public static final String CHAT_ROOM_KEY = "Chat_Room";
    public static final String CHAT_ROOM_START_PUSH_KEY = "Chat_Room_Start_Push";
    public static final String CHAT_MENTOR_GREETING_KEY = "Chat_Mentor_Greeting";
    public static final String DYNAMIC_COMMENT_KEY = "Dynamic_Comment";


    /**
     * IM_NOTIFY_INDEX differs from IM_NOTIFY only by its suffix, so the two are separate keys.
     */
    public static final String IM_NOTIFY_KEY = "IM_NOTIFY";
    public static final String IM_NOTIFY_INDEX_KEY = "IM_NOTIFY_INDEX";

    public static final String INTENT_ORDER_LIST_KEY = "INTENT_ORDER_LIST";
}
