/*
 * Defines string keys that identify in-app events; each constant is only a name, with no payload
 * type or sender recorded alongside it. Because listeners compare these values as strings, two
 * constants with equal values could not be told apart. Changing a value therefore changes what
 * gets matched even when the Java name stays the same. Most values are the lower-case form of the
 * constant name, with the exceptions noted below.
 */
package app.constants;

/**
 * 事件标识常量
 */
public final class EventNames {
    
    /** 会话读取事件 */
    public static final String CHAT_CONVERSATION_READ = "chat_conversation_read";

    /** 会话请求事件 */
    public static final String CHAT_CONVERSATION_REQUEST = "chat_conversation_request";
    
    /**
     * The value is independent of the chat conversation keys above it, despite the shared message
     * subject.
     */
    public static final String REVOKED_MESSAGE_EDIT = "revoked_message_edit";
    
    /** 时间选择回调 */
    public static final String TIME_SELECT_CALLBACK = "time_select_callback";
    
    /**
     * Unlike most keys here, this value is upper case. String.equals is case-sensitive, so
     * "journal_modify" would not match it.
     */
    public static final String JOURNAL_MODIFY = "JOURNAL_MODIFY";
    
    /**
     * This key and UP_LOAD_IMG differ by a suffix and are separate events; a listener registered
     * for one does not receive the other.
     */
    public static final String UP_LOAD_IMG_SUCCESS = "up_load_img_success";
    
    /** 结束页面事件 */
    public static final String FINISH_PAGE = "finish_page";
    
    public static final String REFRESH_MAIN_MSG_INDICATOR = "refresh_main_msg_indicator";
    
    public static final String CLOSE_REGISTER = "close_register";
    
    public static final String MODIFY_INDEX_SWITCH = "modify_index_switch";

    public static final String MODIFY_INDEX_RECOMMEND_SWITCH = "modify_index_recommend_switch";
    
    /**
     * The value repeats the constant name in lower case, so a search on either form finds this
     * key.
     */
    public static final String RECEIVE_OTHER_CALL_CLOSE_HEART_POUR = "receive_other_call_close_heart_pour";
    
    public static final String REFRESH_CHAT_TIP_BY_PUSH = "refresh_chat_tip_by_push";
    
    public static final String LIVE_REQUEST_PREDICT = "live_request_predict";
    
    public static final String LIVE_END_CONNECT_USER = "live_end_connect_user";

    public static final String CLOSE_MEDIA_PLAY = "close_media_play";

    public static final String GET_POUR_OUT_AWARD = "get_pour_out_award";
    
    public static final String REFRESH_DYNAMIC_DETAILS = "refresh_dynamic_details";
    
    /** 刷新我的银行卡事件 */
    public static final String REFRESH_MINE_BANKCARD = "refresh_mine_bankcard";
    
    public static final String WORKBENCH_SHOW_BOX = "workbench_show_box";
    
    public static final String MODIFY_PRICE_MESSAGE = "modify_price_message";
    
    public static final String SHARE_MEDITATION_MESSAGE = "share_meditation_message";
    
    public static final String MINE_ORDER_REFRESH_CONFIRM_ORDER = "mine_order_refresh_confirm_order";
    
    public static final String SHARE_COUPON_MESSAGE = "share_coupon_message";

    public static final String REFRESH_INTENTIONAL_ORDER_PAGE = "refresh_intentional_order_page";
    
    public static final String REFRESH_MINE_ASSET = "refresh_mine_asset";

    public static final String ORDER_CONTENT_CHANGE = "order_content_change";
    
    /**
     * SELECT_CUSTOMER_ONLINE_PAGER, SELECT_CUSTOMER_PAGER and SELECT_HEART_PAGER are three
     * distinct keys with the same select-pager form; none of them is a prefix of another.
     */
    public static final String SELECT_CUSTOMER_ONLINE_PAGER = "select_customer_online_pager";
    
    public static final String REFRESH_CHAT_PAGE_MESSAGE_STATUS = "refresh_chat_page_message_status";

    public static final String USER_RECOMMEND_RANK_ROCKET_UPDATE = "user_recommend_rank_rocket_update";
    
    public static final String SELECT_HEART_PAGER = "select_heart_pager";
    
    public static final String SELECT_CUSTOMER_PAGER = "select_customer_pager";
    
    public static final String REMOVE_DYNAMIC_COMMENT = "remove_dynamic_comment";
    
    public static final String MODIFY_DATA_SUCCESS = "modify_data_success";
    
    public static final String RECEIVE_RED_PACKETS_SUCCESS = "receive_red_packets_success";
    
    /** 删除动态 */
    public static final String REMOVE_DYNAMIC = "remove_dynamic";

    public static final String REFRESH_MINE_DYNAMIC = "refresh_mine_dynamic";
    
    public static final String DYNAMIC_ITEM_CLICK_ALPHA = "dynamic_item_click_alpha";
    
    /**
     * MAIN_PAGER and MESSAGE_PAGER are separate keys from the SELECT_ pager keys above.
     */
    public static final String MAIN_PAGER = "main_pager";

    public static final String MESSAGE_PAGER = "message_pager";
    
    public static final String MAIN_FLOAT_VIEW_SHOW_HIDE_BY_DY = "main_float_view_show_hide_by_dy";
    
    public static final String LOGIN_EXPIRE = "login_expire";
    
    public static final String REPORT_USER = "report_user";
    
    public static final String REQUEST_USER_DATA = "request_user_data";

    /**
     * The value "web" is a prefix of WEB_HTML's value, so matching by startsWith instead of
     * equality would treat the two events as one.
     */
    public static final String WEB = "web";
    
    public static final String WEB_HTML = "web_html";
    
    /**
     * This is the voice variant of UP_LOAD_INVALID_ACCESS_KEY_ID further down; the two share a
     * prefix but are matched as distinct keys.
     */
    public static final String UP_LOAD_INVALID_ACCESS_KEY_ID_VOICE = "up_load_invalid_access_key_id_voice";
    
    public static final String SAVE_SETTING_SORT = "save_setting_sort";
    
    public static final String REFRESH_MENTOR_GROW_UP_AWARD = "refresh_mentor_grow_up_award";
    
    public static final String REFRESH_FACE_USER = "refresh_face_user";

    public static final String DISCOVER_PAGE_CHANGE = "discover_page_change";
    
    public static final String REFRESH_ROCKET = "refresh_rocket";

    public static final String SEND_ROCKET = "send_rocket";
    
    /**
     * LOGIN_IN, LOGIN_OUT and LOGIN_PUSH are three distinct keys, and LOGIN_EXPIRE above is a
     * fourth. Each must be registered separately to be received.
     */
    public static final String LOGIN_IN = "login_in";

    public static final String LOGIN_OUT = "login_out";

    public static final String LOGIN_PUSH = "login_push";

    public static final String REGISTER = "register";
    
    public static final String WECHAT_PAY_RESULT = "wechat_pay_result";
    
    public static final String UP_LOAD_VOICE_DISMISS = "up_load_voice_dismiss";
    
    public static final String UP_LOAD_IMG = "up_load_img";
    
    public static final String UP_LOAD_INVALID_ACCESS_KEY_ID = "up_load_invalid_access_key_id";
    
    public static final String UP_LOAD_VOICE = "up_load_voice";
    
    public static final String USER_FOLLOW_SWITCH = "user_follow_switch";
    
    /**
     * The chat, user and dynamic tab-point keys differ only in their middle word, so a typo there
     * would silently route to a different event.
     */
    public static final String MESSAGE_TAB_CHAT_POINT_SHOW = "message_tab_chat_point_show";
    
    public static final String MESSAGE_TAB_USER_POINT_SHOW = "message_tab_user_point_show";
    
    public static final String SHOW_NEW_DYNAMIC_COUNT = "show_new_dynamic_count";
    
    public static final String MESSAGE_TAB_DYNAMIC_POINT_SHOW = "message_tab_dynamic_point_show";
    
    public static final String SWITCH_DYNAMIC_WARM = "switch_dynamic_warm";
    
    public static final String USER_DATA_CHANGE = "user_data_change";

    public static final String UPDATE_CUSTOM = "update_custom";
    
    public static final String REFRESH_REMARK_LIST = "refresh_remark_list";
    
    /**
     * SETTING_SORT and SAVE_SETTING_SORT are different keys even though one name contains the
     * other.
     */
    public static final String SETTING_SORT = "setting_sort";
    
    public static final String PHOTO_ALBUM_PREVIEW = "photo_album_preview";
    
    /**
     * REFRESH_LIVE and REFRESH_LIVE_LIST are separate events; "refresh_live" is a prefix of the
     * other value.
     */
    public static final String REFRESH_LIVE = "refresh_live";
    
    /**
     * The value keeps the second word in upper case, so it is not the lower-case form of the
     * constant name, and exact spelling is required to match it.
     */
    public static final String REFRESH_DISCUSSION = "refresh_DISCUSSION";
    
    public static final String AGORA_CLOSE_PROCESS = "agora_close_process";
    
    public static final String REFRESH_WORK_BENCH = "refresh_work_bench";
    
    public static final String REFRESH_LIVE_LIST = "refresh_live_list";
    
    public static final String LIVE_EXIT = "live_exit";
    
    public static final String LIVE_REFRESH_COVER_FLOAT = "live_refresh_cover_float";
    
    public static final String NEW_INTENT_ORDER = "new_intent_order";
    
    public static final String PERMISSION_AUDIO = "permission_audio";
    
    public static final String AGORA_POSITION_CHANGE = "agora_position_change";
    
    public static final String AGORA_CLOSE_FLOAT = "agora_close_float";

    public static final String INDEX_POSITION_CHANGE = "index_position_change";

    public static final String REFRESH_INDEX = "refresh_index";

    public static final String INDEX_HOME_TEXT_CHANGE = "index_home_text_change";

    public static final String UPDATE_CHAT_ROOM_CHAT = "update_chat_room_chat";

    public static final String UPDATE_ORDER_MESSAGE_CHAT = "update_order_message_chat";

    /**
     * The intentional, pourout and heart orders each have an UPDATE_ and an OPEN_ check-box key,
     * giving six keys in all plus the heart index variant.
     */
    public static final String UPDATE_INTENTIONAL_ORDER_CHECK_BOX = "update_intentional_order_check_box";

    public static final String OPEN_INTENTIONAL_ORDER_CHECK_BOX = "open_intentional_order_check_box";

    public static final String UPDATE_POUROUT_ORDER_CHECK_BOX = "update_pourout_order_check_box";

    public static final String OPEN_POUROUT_ORDER_CHECK_BOX = "open_pourout_order_check_box";

    public static final String UPDATE_HEART_ORDER_CHECK_BOX = "update_heart_order_check_box";
    /**
     * Only the heart orders have this extra index key; its value is UPDATE_HEART_ORDER_CHECK_BOX's
     * value with "_index" appended.
     */
    public static final String UPDATE_HEART_ORDER_CHECK_BOX_INDEX = "update_heart_order_check_box_index";

    public static final String OPEN_HEART_ORDER_CHECK_BOX = "open_heart_order_check_box";
}
