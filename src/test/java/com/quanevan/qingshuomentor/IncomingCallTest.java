package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.CallRoutes;
import backend.LoginRoutes;

/**
 * Job: a client's voice-call invite (IM cmd 200) reaches the logged-in mentor: App hands it to the
 * call dispatcher, which checks the channel with the server and opens the call screen; answering
 * connects, hanging up ends the call.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @BeforeClass
    public static void backend() {
        startBackend();
    }

    @Test
    public void clientInviteOpensCallScreenThatAnswersAndHangsUp() {
        BackendServer.reset();
        ImServer.get().reset();
        enableClicks();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        await(() -> true);
        LoginActivity login = next(splash);
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));

        // the client has opened channel 555001 and invites the mentor to it
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channelName", "555001");
        channel.put("token", "token-1");
        CallRoutes.channels().put("555001", channel);
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        ImServer.get().registerUser((String) client.get("imAccount"), (String) client.get("urlSig"), (String) client.get("nickname"), "");
        String invite = "{\"cmd\":200,\"channelId\":\"555001\",\"userId\":" + client.get("id")
                + ",\"imAccount\":\"" + client.get("imAccount") + "\",\"isKefu\":0}";
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createCustomMessage(invite.getBytes()));

        Intent[] call = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (ChatRoomAgoraActivity.class.getName().equals(i.getComponent().getClassName())) call[0] = i;
            }
            return call[0] != null;
        });
        ChatRoomAgoraActivity room = Robolectric.buildActivity(ChatRoomAgoraActivity.class, call[0]).setup().get();
        await(() -> true);
        assertEquals(client.get("nickname"), text(room, R.id.nickname));
        assertEquals("接听", ((TextView) room.findViewById(R.id.btn_action_2).findViewById(R.id.function_text)).getText().toString());

        room.findViewById(R.id.btn_action_2).findViewById(R.id.function_text).performClick();
        await(() -> "正在通话".equals(text(room, R.id.room_tip)));
        enableClicks();
        room.findViewById(R.id.btn_action_2).findViewById(R.id.function_text).performClick();
        await(room::isFinishing);
        assertEquals("通话已结束", lastToast());
    }

    private static String text(ChatRoomAgoraActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }
}
