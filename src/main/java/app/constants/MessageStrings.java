/*
 * Holds fixed Chinese prompt texts as shared constants so the same wording appears wherever a
 * situation recurs. None of the strings contains a format placeholder, so each is shown exactly as
 * written.
 */
package app.constants;

/**
 * Contains reusable message strings.
 */
public class MessageStrings {
    /**
     * Cancelled and rejected calls get distinct texts, so the two outcomes can be told apart in
     * the UI.
     */
    public static final String MSG_CALL_CANCELED="对方已取消通话";
    public static final String MSG_CALL_REJECTED="对方拒绝了通话";
    public static final String MSG_TOO_FREQUENT="操作过于频繁，请稍后再试";
    public static final String MSG_CALL_NETWORK_ERROR="网络异常，通话已断开";
    public static final String MSG_SERVER_ERROR="服务器异常";
    public static final String MSG_CHAT_SERVER_ERROR="聊天服务器异常";
    public static final String MSG_REQUEST_TIMEOUT="请求超时，请等网络恢复后重试";
    /**
     * The one-minute wait is written into the text itself and is not derived from any numeric
     * constant.
     */
    public static final String MSG_RETRY_LIMITED="因失败且重试次数过多导致被限制,一分钟之后再试";
    /**
     * Expired login and login elsewhere are separate texts, though both end by asking the user to
     * log in again.
     */
    public static final String MSG_LOGIN_EXPIRED="登录状态已过期，请重新登录";
    public static final String MSG_LOGIN_ELSEWHERE="账号在异地登录，请重新登录";
    public static final String MSG_NOT_COUNSELOR="您不是咨询师，请登录示例用户版";
    public static final String MSG_LOGIN_SUCCESS="登录成功";
    public static final String MSG_LOGIN_FIRST="请先登录";
    public static final String MSG_SEND_SUCCESS="发送成功，请注意查收";
    public static final String MSG_PASSWORD_MISMATCH="确认密码不一致，请重新输入";
    public static final String MSG_RESET_SUCCESS="重置成功！";
    public static final String MSG_FOLLOW_SUCCESS="关注成功";
    public static final String MSG_UNFOLLOWED="已取消关注";
    public static final String MSG_NO_CACHE="暂无缓存";
    public static final String MSG_LOGGED_OUT="已安全退出~";
    public static final String MSG_LATEST_VERSION="当前已是最新版本";
    public static final String MSG_SHARING="正在分享，请稍候";
    public static final String MSG_SHARE_SUCCESS="分享成功";
    public static final String MSG_SHARE_FAILED="分享失败";
    public static final String MSG_MODIFY_SUCCESS="修改成功";
    public static final String MSG_NICKNAME_EMPTY="昵称不能为空";
    public static final String MSG_VOICE_INTRO_UPLOADED="上传语音简介成功";
    public static final String MSG_COPIED="已复制到粘贴板";
    public static final String MSG_LEFT_GROUP_CHAT="您已退出群聊";
    public static final String MSG_CALL_ENDED="通话已结束";
}
