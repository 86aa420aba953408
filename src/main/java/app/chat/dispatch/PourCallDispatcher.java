/*
 * Turns an incoming custom IM message with cmd 370 or 102 into a multi-party call. dispatch
 * decodes the custom element bytes, parses them as a JSON object and deserializes AgoraChatRoom
 * from them, then asks checkChannelExist about the channel through a Retrofit client built for
 * this request. A reply carrying data wakes the screen and opens the call through
 * CallRouter.openCallMore with the returned token. A failed request shows its message as a toast.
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

import app.ui.toast.ToastHelper;
import app.network.RetrofitClient;
import app.util.CallRouter;
import app.util.EmptyUtils;
import app.util.ScreenUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PourCallDispatcher {
    public static final String TAG = "PourChatRoomCallDispatcher";

    /**
     * Null messages, non-custom elements and empty payloads return silently before parsing.
     */
    public static void dispatch(@Nullable V2TIMMessage message) {
        if (message == null) return;
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        String messageString = new String(message.getCustomElem().getData());
        if (EmptyUtils.isEmptyCharSequence(messageString)) return;
        try {
            if (!messageString.equals("")) {
                // Anything other than a JSON object is skipped, and malformed text throws into the
                // catch below.
                if (new JsonParser().parse(messageString) instanceof JsonObject) {
                    JsonObject obj = (JsonObject) new JsonParser().parse(messageString);
                    // A missing cmd makes getAsInt throw, which the outer catch absorbs.
                    int cmd = obj.get("cmd").getAsInt();
                    if (cmd == 370 || cmd == 102) {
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
                        Call<ResponseCompat<AgoraBean>> call = apiService.checkChannelExist(room.getChannelId(), App.deviceTokenJson, App.headToken);
                        // The callback runs after dispatch has returned; message and cmd are
                        // captured effectively-final from the enclosing scope.
                        call.enqueue(new Callback<ResponseCompat<AgoraBean>>() {
                            @Override
                            public void onResponse(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Response<ResponseCompat<AgoraBean>> response) {
                                // Without a body and its data, nothing happens: no screen wake and
                                // no call.
                                if (response.body() != null && response.body().getData() != null) {
                                    // The screen is woken before the call UI opens.
                                    ScreenUtils.wakeScreen(true);
                                    // The first argument is 1 for cmd 370 and 0 for cmd 102; the
                                    // channel id is passed twice, once before the token and once
                                    // after the pourout id.
                                    CallRouter.openCallMore(cmd == 370 ? 1 : 0, String.valueOf(room.getUserId()), message.getUserID(),
                                            room.getChannelId(), response.body().getData().getToken(), room.getPouroutId(), room.getChannelId());
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Throwable t) {
                                // Shows the throwable's message as a toast, with no retry.
                                ToastHelper.getInstance().show(t.getMessage());
                            }

                        });
                    }
                }
            }
        } catch (Exception e) {
            // Parse and deserialization errors end here and are not rethrown.
            e.printStackTrace();
        }

    }
}
