/*
 * Collects assorted network-related values: response codes, token header and field names, a time
 * unit and an interval, and a deleted-content notice text.
 */
package app.constants;

/**
 * 网络相关常量
 */
public final class NetworkConstants {
    
    public static final int CODE_ZERO = 0;
    
    /** 请求头 Token 字段名 */
    public static final String HEAD_TOKEN_KEY = "headToken";
    
    /** Token 字段名 */
    public static final String TOKEN_KEY = "token";
    
    public static final int MILLIS_PER_SECOND = 1000;
    
    /**
     * Multiplied by MILLIS_PER_SECOND this gives 60 * 1000 = 60000 milliseconds.
     */
    public static final int INTERVAL_SECONDS = 60;
    
    /** 动态删除提示文本 */
    public static final String DYNAMIC_DELETED_TEXT = "动态已被删除了哦";
    public static final int CODE_OK = 200;
}
