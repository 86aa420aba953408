/*
 * Opens the live house screen from an incoming IM custom message. Non-custom messages, empty
 * payloads and anything that is not a JSON object are dropped. A cmd of 400 or 420 wakes the
 * screen, maps the payload to HeartLiveHouse and starts the activity, and any parse failure is
 * caught and printed.
 */
package app.heart.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.module.heart.activity.HeartPourLiveHouseActivity;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.Nullable;

import app.util.AppContext;
import app.util.EmptyUtils;
import app.util.ScreenUtils;

public class LiveHouseMessageHandler {

    public static void handleCustomMessage(@Nullable V2TIMMessage msg) {
        if (msg == null){
            return;
        }

        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        // Decodes the custom payload bytes with the platform default charset.
        String data = new String(msg.getCustomElem().getData());

        if(EmptyUtils.isEmptyCharSequence(data)){
            return;
        }

        try {
            if (data.equals("") || !(new JsonParser().parse(data) instanceof JsonObject)) {
                return;
            }

            JsonObject jsonObject = (JsonObject) (new JsonParser().parse(data));
            // A JSON object without cmd throws here and ends up in the catch.
            int cmd = jsonObject.get("cmd").getAsInt();
            if (cmd == 400 || cmd == 420) {
                //自定义消息
                ScreenUtils.wakeScreen(true);

                // Maps the same JSON text a second time, this time into the live house bean.
                HeartLiveHouse liveHouse = new Gson().fromJson(data, HeartLiveHouse.class);
                if (liveHouse == null) {
                    return;
                }

                HeartPourLiveHouseActivity.start(AppContext.getApp(), liveHouse);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
