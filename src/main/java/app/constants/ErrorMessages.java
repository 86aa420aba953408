/*
 * Turns numeric codes reported by an audio/video SDK into Chinese user-facing text. It covers SDK
 * error codes, connection state combined with its change reason, call quality, network type and
 * user-leave reasons. Each resolver is a static switch over its arguments with no shared state,
 * and every unmatched code yields the empty string rather than null, so a caller can test
 * isEmpty() to decide whether to show anything. The CODE_ constants at the top are not read by any
 * of the resolvers.
 */
package app.constants;

/**
 * Contains error-related constants and resolvers grouped by error source.
 */
public class ErrorMessages {
    public static final int CODE_370=370;
    public static final int CODE_371=371;
    public static final int CODE_200=200;
    public static final int CODE_201=201;
    public static final int CODE_210=210;
    public static final int CODE_211=211;
    public static final int CODE_220=220;
    public static final int CODE_221=221;
    public static final int CODE_230=230;
    public static final int CODE_231=231;

    /**
     * SDK 错误码对应的提示文字
     */
    public static String sdkErrorMessage(int code) {
        // Every branch, including default, assigns err before break, so the method never returns
        // null.
        String err;
        // Each case ends in break or groups with the next label, so case order does not matter.
        // Some texts repeat under different codes, for example 1018 and 1115 give the same
        // microphone-recording text, and 1012, 1309, 1314 and 1357 all report a microphone start
        // failure.
        switch (code){
            /**
             初始化失败
             */
            case 3:
                err="SDK 初始化失败";
                break;
            /**
             当前状态不支持此操作
             */
            case 4:
                err="SDK 当前状态不支持此操作";
                break;
            /**
             尚未初始化
             */
            case 7:
                err="SDK 尚未初始化";
                break;
            /**
             API 调用超时
             */
            case 10:
                err="API 调用超时";
                break;
            /**
             网络不可用
             */
            case 14:
                err="网络不可用";
                break;
            /**
             初始化视频功能失败
             */
            case 16:
                err="初始化视频功能失败";
                break;
            case 102:
                err="不是有效的频道名";
                break;
            case 1001:
                err="加载媒体引擎失败";
                break;
            case 1005:
                err="设备被占用";
                break;
            /*
            设置的采样频率出现错误
             */
            case 1007:
                err="音频设备模块：设置的采样频率出现错误";
                break;
            case 1008:
                err="初始化失败，请检查播放设备";
                break;
            /*
            启动播放设备出错
             */
            case 1009:
                err="启动播放设备出错";
                break;
            /*
            停止播放设备出错
             */
            case 1010:
                err="停止播放设备出错";
                break;
            /*
            初始化麦克风出错
             */
            case 1011:
                err="初始化麦克风出错";
                break;
            /*
            启动麦克风出错
             */
            case 1012:
                err="启动麦克风出错";
                break;
            /*
            停止麦克风出错
             */
            case 1013:
                err="停止麦克风出错";
                break;
            case 1014:
                err="播放设备出现警告";
                break;
            /*
            通话异常，请检查播放设备
             */
            case 1015:
                err="通话异常，请检查播放设备";
                break;
            case 1016:
                err="麦克风出现警告";
                break;
            case 1017:
                err="麦克风异常，请检查麦克风";
                break;
            case 1018:
                err="麦克风录入失败";
                break;
            case 1019:
                err="麦克风无声音";
                break;
            /*
            音频设备模块：麦克风声音过低
             */
            case 1031:
                err="麦克风音量过低";
                break;
            /*
            音频设备模块：播放设备声音过低
             */
            case 1032:
                err="播放设备音量过低";
                break;
            /*
            音频设备模块：麦克风被占用
             */
            case 1033:
                err="麦克风被占用";
                break;
            /*
            视频设备模块：没有摄像头使用权限。
             */
            case 1501:
                err="视频设备模块：没有摄像头使用权限";
                break;
            case 1111:
                err="麦克风启动失败";
                break;
            case 1112:
                err="播放设备启动失败";
                break;
            /**
             创建通话失败
             */
            case 1311:
            // 1311 has no statements of its own and falls into 1319, so both codes return the
            // create-call failure text.
            case 1319:
                err="创建通话失败";
                break;
            case 1108:
                err="麦克风未启动";
                break;
            /**
             启动麦克风失败
             */
            case 1309:
            // 1309 falls into 1314; both give the same text.
            case 1314:
                err="启动麦克风失败";
                break;
             /**
             音频设备模块：启动 Loopback 设备错误
             */
            case 1023:
                err="音频设备模块：启动 Loopback 设备错误";
                break;
             /**
             音频设备模块：初始化 Loopback 设备错误
             */
            case 1022:
                err="音频设备模块：初始化 Loopback 设备错误";
                break;
            case 1027:
                err="缺少麦克风权限";
                break;
            case 1040:
                err="通话无声音";
                break;
            case 1025:
                err="通话被干扰";
                break;
            case 1052:
                err="系统繁忙";
                break;
            case 1115:
                err="麦克风录入失败";
                break;
            case 1320:
                err="启动播放设备失败";
                break;
            case 1322:
                err="麦克风不可用";
                break;
            case 1323:
                err="播放设备不可用";
                break;
            case 1351:
                err="初始化音频设备失败";
                break;

            /**
             初始化麦克风失败
             */
            case 1353:
            // 1353 falls into 1354, sharing the microphone initialization text.
            case 1354:
                err="初始化麦克风失败";
                break;
            case 1355:
                err="初始化播放设备失败";
                break;
            /**
             初始化扬声器失败
             */
            case 1356:
                err="初始化扬声器失败";
                break;
            /**
             启动麦克风失败
             */
            case 1357:
                err="启动麦克风失败";
                break;
            case 1358:
                err="启动播放设备失败";
                break;
            case 1359:
                err="麦克风被占用";
                break;
            case 1360:
                err="播放设备被占用";
                break;
            // Codes outside the listed set, including 0 and negative values, produce "" so the
            // caller can skip showing a message.
            default:
                err="";
                break;
        }
        return err;
    }

    /**
     * 网络连接状态及其变化原因对应的提示文字
     */
    public static String networkStatusMessage(int state, int reason) {
        // 网络连接状态
        String networkState = "";
        // Only states 3, 4 and 5 get text; any other state leaves networkState as "" and relies on
        // the reason to supply a message.
        switch (state) {
            case 3:
                networkState = "网络已连接";
                break;
            case 4:
                networkState = "网络连接断开";
                break;
            case 5:
                networkState = "网络连接失败";
                break;
            default:
                break;
        }
        // 网络连接状态变化原因
        String reasonState = "";
        // The reason is resolved independently of the state. A non-empty reason text replaces the
        // state text entirely rather than being joined to it.
        switch (reason) {
            case 14:
                reasonState = "SDK 和服务器连接保活超时，进入自动重连状态";
                break;
            case 2:
                reasonState = "网络连接中断";
                break;
            case 3:
                // 该原因不提示，也不使用连接状态的文字
                return "";
            case 6:
                reasonState = "不是有效的 APP ID。请更换有效的 APP ID 重新加入频道";
                break;
            case 9:
                reasonState = "当前使用的 Token 过期，不再有效，需要重新在你的服务端申请生成 Token";
                break;
            case 7:
                reasonState = "不是有效的频道名。请更换有效的频道名重新加入频道";
                break;
            default:
                break;
        }
        // Traced cases: state 4 with reason 2 returns the interruption text, not the
        // disconnected-state text. State 4 with an unlisted reason such as 0 returns the state
        // text. An unlisted state with an unlisted reason returns "". Reason 3 returns "" whatever
        // the state is.
        if (reasonState.isEmpty()) return networkState;
        return reasonState;
    }

    /**
     * 通话质量对应的提示文字
     */
    public static String callQualityMessage(int quality) {
        // Only quality value 4 yields a warning; every other value returns "".
        switch (quality) {
            case 4:
                return "当前通话连接质量不佳";
            default:
                return "";
        }
    }

    /**
     * 当前网络类型对应的提示文字
     */
    public static String networkSwitchMessage(int type) {
        // Type 1 and any value above 5 or below 0 return "", so no message is produced for them.
        switch (type) {
            case 0:
                return "网络连接已断开";
            case 2:
                return "网络切换为 Wi -Fi";
            case 3:
                return "网络切换为 2 G 移动网络";
            case 4:
                return "网络切换为 3 G 移动网络";
            case 5:
                return "网络切换为 4 G 移动网络";
            default:
                return "";
        }
    }

    /**
     * 用户离开原因对应的提示文字
     */
    public static String leaveReasonMessage(int reason) {
        // Only reasons 0, 1 and 2 have text; anything else returns "".
        switch (reason) {
            case 0:
                return "用户主动离开";
            case 1:
                return "用户超时掉线";
            case 2:
                return "用户身份从主播切换为观众";
            default:
                return "";
        }
    }
}
