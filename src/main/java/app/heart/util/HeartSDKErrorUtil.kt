/*
 * Maps SDK error codes to user-facing Chinese messages and tells which codes are fatal. Both
 * functions are stateless companion members, so callers use them without an instance, and
 * isFatalCode is also exposed to Java as a static method.
 */
package app.heart.util

/**
 * sdk异常代码
 */
class HeartSDKErrorUtil {
    companion object {
        /**
         * 返回异常描述
         */
        fun getErrorMessage(code: Int): String {
            val errorMsg: String

            // Any code not listed, including zero or positive values, falls back to the generic
            // SDK error text.
            when (code) {
                -100013 -> errorMsg = "服务不可用"
                -3301 -> errorMsg = "进入房间失败"
                -3308 -> errorMsg = "请求进房超时，请检查网络"
                -3325 -> errorMsg = "请求退房超时"
                -3316 -> errorMsg = "进房参数为空"
                -3317 -> errorMsg = "进房参数 sdkAppId 错误"
                -3318 -> errorMsg = "进房参数 roomId 错误"
                -3319 -> errorMsg = "进房参数 userID 不正确"
                -3320 -> errorMsg = "进房参数 userSig 不正确"
                else -> errorMsg = "sdk异常"
            }

            return errorMsg
        }

        @JvmStatic
        fun isFatalCode(code: Int): Boolean {
            // The fatal set covers every code with its own message except -3325, the exit timeout,
            // which returns false.
            if (code == -3301
                    || code == -3316
                    || code == -3317
                    || code == -3318
                    || code == -3319
                    || code == -3320
                    || code == -3308
                    || code == -100013) {
                return true
            } else {
                return false
            }
        }
    }

}
