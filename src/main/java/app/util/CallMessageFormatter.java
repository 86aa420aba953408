package app.util;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;

/**
 * The conversation-list line for a call message: its summary ("[发起了一个通话]", the call's
 * length, "[已取消通话]"), or nothing for a command that has none.
 */
public final class CallMessageFormatter {

    private CallMessageFormatter() {
    }

    public static String describeCallMessage(String body) {
        String summary = new Gson().fromJson(body, AgoraChatRoom.class).getSummary();
        return summary == null ? "" : summary;
    }
}
