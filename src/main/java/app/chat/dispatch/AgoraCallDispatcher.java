/*
 * Turns an incoming custom IM message into a one-to-one call. dispatch decodes the custom element
 * bytes as text, parses them as JSON and acts only when cmd is 200 or 201, deserializing the
 * payload into AgoraChatRoom. It then builds a Retrofit client for this request and asks
 * checkChannelExist about the room's channel. If the asynchronous reply carries data, CallRouter
 * opens the room with the returned token; a failed request is only logged.
 */
package app.chat.dispatch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.http.APICompat;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.RetrofitClient;
import app.util.CallRouter;
import app.util.EmptyUtils;
import app.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgoraCallDispatcher {

    /**
     * Null messages, non-custom elements and empty payloads return before any parsing happens.
     */
    public static void dispatch(@Nullable V2TIMMessage message) {
        if (message == null) return;
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        // new String(byte[]) decodes with the platform default charset.
        String messageString = new String(message.getCustomElem().getData());
        if (EmptyUtils.isEmptyCharSequence(messageString)) return;
        try {
            if (!messageString.equals("")) {
                // Only a JSON object goes further; arrays or primitives are skipped, and malformed
                // text throws into the catch below.
                if (new JsonParser().parse(messageString) instanceof JsonObject) {
                    JsonObject obj = (JsonObject) new JsonParser().parse(messageString);
                    // If cmd is absent, get returns null and getAsInt throws, which the outer
                    // catch absorbs.
                    int cmd = obj.get("cmd").getAsInt();
                    if (cmd == 200 || cmd == 201) {
                        // cmd 201 sets isAudioCall to true, and cmd 200 sets it to false.
                        boolean isAudioCall = cmd == 201;
                        final AgoraChatRoom room = new Gson().fromJson(messageString, AgoraChatRoom.class);
                        // A new client with a 60-second connect timeout is built per message; the
                        // base URL is the system property, or the default server when the property
                        // is unset.
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).build();

                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(System.getProperty(RetrofitClient.SERVER_PROPERTY, RetrofitClient.DEFAULT_SERVER))
                                .client(okHttpClient)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();

                        APICompat apiService = retrofit.create(APICompat.class);
                        // The channel id comes from the payload, and the device and header tokens
                        // come from App's static fields.
                        Call<ResponseCompat<AgoraBean>> call = apiService.checkChannelExist(room.getChannelId(), App.deviceTokenJson, App.headToken);
                        // enqueue runs the request asynchronously, so dispatch returns before the
                        // server answers.
                        call.enqueue(new Callback<ResponseCompat<AgoraBean>>() {
                            @Override
                            public void onResponse(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Response<ResponseCompat<AgoraBean>> response) {
                                // Only a non-null body with non-null data opens the room; a reply
                                // with empty data does nothing.
                                if (response.body() != null && response.body().getData() != null) {
                                    // The first id is the payload's userId as text, the second is
                                    // the IM message's user id, and isKefu equal to 1 becomes
                                    // true.
                                    CallRouter.openAgoraRoomById(String.valueOf(room.getUserId()), message.getUserID(),
                                            room.getChannelId(), response.body().getData().getToken(), isAudioCall, room.getIsKefu() == 1);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Throwable t) {
                                // On failure the error is only logged, with no retry and no
                                // user-facing message.
                                LogUtils.errorTag("异常输出" + t, "-->消息输出" + t);
                            }

                        });
                    }
                }
            }
        } catch (Exception e) {
            // Parse, cast and deserialization errors end here and are not rethrown.
            e.printStackTrace();
        }

    }
}
