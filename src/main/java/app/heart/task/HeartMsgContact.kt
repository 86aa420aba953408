/*
 * Holds fixed prompt texts for a talk room's start and the speaker leaving.
 */
package app.heart.task

/**
 * 心声小贴士
 */
class HeartMsgContact {
    companion object {
        const val START_TIP = "您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"
        const val LEAVE_TIP = "当前倾诉者已离开，您可以自行关闭房间，15分钟内无人倾诉房间将自动关闭。"
    }

}
