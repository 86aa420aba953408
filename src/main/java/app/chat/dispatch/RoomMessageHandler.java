/*
 * Opens a TRTC room straight from a custom IM message, with no server check. The payload bytes are
 * decoded, checked to be a JSON object and deserialized into AgoraChatRoom. Its cmd chooses audio
 * (100) or video (101), and any other cmd returns without action.
 */
package app.chat.dispatch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.Nullable;

import app.util.CallRouter;
import app.util.EmptyUtils;

public class RoomMessageHandler {

    /**
     * Null messages, non-custom elements and empty payloads return before parsing.
     */
    public static void dispatch(@Nullable V2TIMMessage message) {
        if (message == null) return;
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        String messageString = new String(message.getCustomElem().getData());
        if (EmptyUtils.isEmptyCharSequence(messageString)) return;
        if (!messageString.equals("")) {
            // There is no try/catch here, so malformed JSON throws out of dispatch to the caller.
            if (new JsonParser().parse(messageString) instanceof JsonObject) {
                final AgoraChatRoom room = new Gson().fromJson(messageString, AgoraChatRoom.class);
                boolean isVideo;
                // cmd 100 gives isVideo false, cmd 101 gives true, and for example cmd 200
                // returns.
                if (room.getCmd() == 100)
                    isVideo = false;
                else if (room.getCmd() == 101) {
                    isVideo = true;
                } else {
                    return;
                }

                // The payload's userId and imAccount identify the peer, and isKefu equal to 1
                // becomes true.
                CallRouter.openTrtcRoomById(room.getUserId(), room.getImAccount(),
                        isVideo, room.getChannelId(), room.getIsKefu() == 1);


            }
        }
    }
}
