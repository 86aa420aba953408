package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;

import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;

/** The chat with a client, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ClientChatTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        BackendServer.reset();
        ImServer.get().reset();
        StartFlow.enableClicks();
    }

    @Test
    public void clientRowOpensTheChatWhereTextEmojiVoiceAndImagesGoBothWays() throws Exception {
        Map<String, Object> client = client();
        MainActivity main = StartFlow.loggedIn();
        String me = mentorIm();
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("老师您好，想预约咨询"));
        FaceUserChatActivity chat = openFromMessageTab(main, (String) client.get("nickname"));
        assertTrue(tree(chat.getWindow().getDecorView()).contains("老师您好，想预约咨询"));

        // text with an emoji from the panel
        type(chat, R.id.et_content, "您好，请说");
        click(chat, R.id.btn_emoji_switch);
        RecyclerView emojis = chat.findViewById(R.id.panel_emoji).findViewById(R.id.recycler_content);
        await(() -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        String typed = ((TextView) chat.findViewById(R.id.et_content)).getText().toString();
        assertTrue(typed, typed.matches("\\[.+\\]您好，请说"));
        click(chat, R.id.btn_send);
        await(() -> received(1).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        assertEquals(typed, received(1).getTextElem().getText());

        // a voice note: held for over a second
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat, R.id.btn_sound_switch);
        View talk = chat.findViewById(R.id.btn_touch_sound);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1200);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> received(2).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        assertEquals(1, received(2).getSoundElem().getDuration());

        // a photo from the album
        click(chat, R.id.btn_extra);
        RecyclerView functions = chat.findViewById(R.id.panel_function);
        await(() -> functions.getChildCount() == 6);
        functions.getChildAt(1).performClick();
        RegisterJobsTest.pickPhoto(chat, RegisterJobsTest.photo("chat.jpg"));
        await(() -> received(3).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);

        // the client's reply arrives
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("好的谢谢"));
        await(() -> tree(chat.getWindow().getDecorView()).contains("好的谢谢"));
    }

    /** The client's copy of the conversation: the i-th message. */
    private static V2TIMMessage received(int i) {
        List<V2TIMMessage> got = ImServer.get().messagesOf(clientIm(), "c2c_" + mentorIm());
        return got.size() > i ? got.get(i) : new V2TIMMessage();
    }

    /** The client, registered with the IM service as its app does at login ("id-0": a client). */
    static Map<String, Object> client() {
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        ImServer.get().registerUser((String) client.get("imAccount"), (String) client.get("urlSig"), (String) client.get("nickname"), "");
        ImServer.get().setSelfSignature((String) client.get("imAccount"), client.get("id") + "-0");
        return client;
    }

    static String clientIm() {
        return (String) LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("imAccount");
    }

    static String mentorIm() {
        return (String) LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("imAccount");
    }

    static FaceUserChatActivity openFromMessageTab(MainActivity main, String name) {
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.container).performClick();
        FaceUserChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> chat.chatFragment3.getRealMessages().size() > 0);
        return chat;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
