/*
 * String constants for URLs and a couple of plain action words used alongside them.
 */
package app.constants;

/**
 * URL 链接常量管理类
 */
public final class UrlConstants {

    /**
     * BACK and FOLLOW are plain words rather than URLs, despite living in this class.
     */
    public static final String BACK = "back";

    public static final String FOLLOW = "follow";
    
    // ==================== API 链接 ====================
    
    /** 用户信息接口 */
    public static final String API_USER_INFO_URL = "https://api.service.example/user/user-info";
    
    // ==================== H5 页面链接 ====================
    
    /** 通知详情页面 */
    public static final String NOTICE_DETAIL_URL = "http://static.service.example/app-h5/#/pages/notice-detail";
    
    // ==================== 帮助页面链接 ====================
    
    /** 导师帮助链接 */
    public static final String MENTOR_HELP_URL = "https://api.service.example/mentorHelp/goMentorHelpShow";
}
