/*
 * Robolectric tests that drive the mentor app's call screens from start to end. A call command is
 * delivered as an IM custom message whose JSON carries a "cmd" number, either through send() or
 * sendJson(). The test waits for the screen the app starts, builds it from that intent with
 * started() or by polling the chat's started intents, taps its call buttons and reads back the
 * commands the mentor sent using commands(). State in BackendServer, ImServer, RtcEngine and
 * TRTCCloud is static and shared, so reset() runs before each test. RxJava schedulers are swapped
 * for TestSchedulers inside try/finally blocks to hold back I/O or to move time on.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.floatChat.floatingview.FloatingView;
import com.quanevan.qingshuomentor.module.chat.floatChat.service.ChatRoomAgoraFloatingViewService;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.receiver.NotificationService;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.heart.call.TrtcCallManager;
import app.util.CallRouter;
import backend.BackendServer;
import backend.CallRoutes;
import backend.LoginRoutes;
import backend.MessageRoutes;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Jobs: a client's call reaches the logged-in mentor (IM cmd 200/201 Agora, 100 TRTC): App hands
 * it to the call dispatcher, which checks the channel with the server and opens the call screen;
 * answering joins the channel the client is in, the mentor mutes, shrinks the call to the floating
 * window and comes back, and either side hangs up; a call rejected or left unanswered is told to
 * the client. The mentor calls customer service from the service chat, and the service answers; a
 * voice call to a client opens one call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /**
     * The backend starts once for the whole class; each test then clears its state through reset()
     * rather than restarting it.
     */
    @BeforeClass
    public static void backend() {
        startBackend();
    }

    @Before
    public void fresh() {
        // Without this, channels and messages left by an earlier test could satisfy later checks
        // such as commands(...).contains(230) or the absence of a channel key.
        reset();
    }

    /** A fresh backend and IM service; the mentor has let the app use the microphone and camera. */
    static void reset() {
        // The server tables and the IM store are cleared first, so each test begins with no
        // channels or messages from earlier runs.
        BackendServer.reset();
        ImServer.get().reset();
        enableClicks();
        // The grant is made on the application's shadow, so it applies to every activity built
        // later in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the ring tones play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void clientCallIsAnsweredMutedShrunkAndHungUp() {
        // The mentor is logged in through the launcher, and the wait lasts until the IM reports
        // that mentor's account as the logged-in user.
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        // The id may be stored as any Number type, so intValue() turns it into the int uid that
        // the RTC engine calls and room.remoteUid compare against.
        int clientUid = ((Number) client.get("id")).intValue();
        // the client has opened channel 555001, is in it, speaks and invites the mentor
        openChannel("555001");
        RtcEngine.remoteJoin("555001", clientUid);
        RtcEngine.remoteSpeak("555001", clientUid);
        // This sends cmd 200, a voice invite, for channel 555001, which openChannel registered at
        // the server just above.
        send(client, mentor, 200, "555001");
        // This blocks until the app has started ChatRoomAgoraActivity from its own context, then
        // builds the activity from that intent and resumes it.
        ActivityController<ChatRoomAgoraActivity> call = started(ChatRoomAgoraActivity.class);
        ChatRoomAgoraActivity room = call.get();
        // The nickname is filled in asynchronously, so the test waits for it instead of asserting
        // at once.
        await(() -> client.get("nickname").equals(text(room, R.id.nickname)));
        assertEquals("接听", label(room, R.id.btn_action_2));

        // btn_action_2 answers the call while it rings; the same button hangs up once the call is
        // running, as the later tap shows.
        tap(room, R.id.btn_action_2);
        // the channel is joined and the client's voice arrives
        await(() -> room.remoteUid == clientUid);
        // The engine must report the channel the client opened, which shows that the mentor joined
        // that call and not a new one.
        assertEquals("555001", room.agoraEngineHelper.getRtcEngine().getCurrentChannel());
        assertEquals("正在通话", text(room, R.id.room_tip));

        // mute, then unmute
        tap(room, R.id.btn_action_1);
        assertTrue(room.agoraEngineHelper.getRtcEngine().isLocalAudioMuted());
        tap(room, R.id.btn_action_1);
        assertFalse(room.agoraEngineHelper.getRtcEngine().isLocalAudioMuted());

        // shrunk to the floating window; a tap on it brings the running call back
        Application app = RuntimeEnvironment.getApplication();
        // This makes Settings.canDrawOverlays report true for the zoom step that follows.
        ShadowSettings.setCanDrawOverlays(true);
        // The service is created directly and registered with the application shadow, so a
        // bindService from the call screen connects to this instance's binder and the test can
        // inspect its windows.
        ChatRoomAgoraFloatingViewService floating = Robolectric.buildService(ChatRoomAgoraFloatingViewService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatRoomAgoraFloatingViewService.class), floating.onBind(null));
        enableClicks();
        // img_zoom is clicked directly and not through tap(), because tap() expects a call button
        // with a function_text child.
        room.findViewById(R.id.img_zoom).performClick();
        await(() -> room.serviceBound);
        // The shadow window manager lists the views the service added. The FloatingView's first
        // child is the part that responds to a tap.
        ShadowWindowManagerImpl windows = Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE));
        View window = null;
        // If several FloatingViews were added, the last one wins. If none was added, window stays
        // null and the click below throws, which fails the test.
        for (View v : windows.getViews()) if (v instanceof FloatingView) window = ((FloatingView) v).getChildAt(0);
        window.performClick();
        // The tap starts the call screen again by intent. The test checks that its launch mode is
        // singleTask, then hands the intent to the running activity through newIntent instead of
        // building a second one.
        Intent back = startedIntent(ChatRoomAgoraActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activityInfo(back).launchMode);
        call.newIntent(back);
        // When the screen returns, it unbinds from the floating service, and the call must still
        // be in the same channel.
        await(() -> !room.serviceBound);
        assertFalse(room.isFinishing());
        assertEquals("555001", room.agoraEngineHelper.getRtcEngine().getCurrentChannel());

        // the mentor hangs up and the screen is gone before the report is on its way: the client is
        // told, the server too
        TestScheduler io = new TestScheduler();
        // Work sent to the io scheduler now queues on this TestScheduler and runs only when
        // triggerActions() is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            tap(room, R.id.btn_action_2);
            assertTrue(room.isFinishing());
            // The screen is destroyed before the queued work runs, so the hang-up report has to
            // complete without its activity.
            call.pause().stop().destroy();
            io.triggerActions();
        } finally {
            // This always puts back the default io scheduler, even if an assertion fails, so later
            // tests are not left with a frozen one.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("通话已结束", lastToast());
        // 230 is the command the client must receive from the mentor after this hang-up.
        await(() -> commands(client, mentor).contains(230));
        await(() -> !CallRoutes.channels().containsKey("555001"));
    }

    @Test
    public void theOngoingCallNotificationOpensTheApp() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The saved intent behind the ongoing foreground notification is read back from its
        // PendingIntent.
        Intent tap = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        // A non-null match means the intent resolves to an activity declared by the app.
        assertNotNull(service.getPackageManager().resolveActivity(tap, 0));
    }

    @Test
    public void videoCallEndsWhenTheClientHangsUp() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        int clientUid = ((Number) client.get("id")).intValue();
        openChannel("555002");
        // cmd 201 is the video form of the invite. Unlike the voice case, the client has not
        // joined the channel yet when the invite arrives.
        send(client, mentor, 201, "555002");
        ActivityController<ChatRoomAgoraActivity> call = started(ChatRoomAgoraActivity.class);
        ChatRoomAgoraActivity room = call.get();
        await(() -> "对方正在向您发起视频".equals(text(room, R.id.room_tip)));
        tap(room, R.id.btn_action_2);
        // the client joins, speaks and turns its video on: its picture is shown
        RtcEngine.remoteJoin("555002", clientUid);
        RtcEngine.remoteSpeak("555002", clientUid);
        RtcEngine.remoteVideo("555002", clientUid);
        // One child in the remote container shows that the client's video view was added, and
        // remoteUid confirms it belongs to the client.
        await(() -> room.mRemoteContainer.getChildCount() == 1 && room.remoteUid == clientUid);

        // the client hangs up: it leaves the channel, and its app tells the server, which closes it
        RtcEngine.remoteLeave("555002", clientUid);
        // The client both leaves the RTC channel and tells the server. Either event may be what
        // closes the screen, and this test does not tell them apart.
        CallRoutes.leave("555002", client.get("id"));
        await(room::isFinishing);
        assertEquals("通话已结束", lastToast());
        call.pause().stop().destroy();
    }

    @Test
    public void rejectedOrUnansweredCallIsToldToTheClient() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        openChannel("555003");
        send(client, mentor, 200, "555003");
        ActivityController<ChatRoomAgoraActivity> call = started(ChatRoomAgoraActivity.class);
        // The test waits for btn_action_1 to carry the hang-up label before tapping it, so the
        // reject is not sent before the screen is ready.
        await(() -> "挂断".equals(label(call.get(), R.id.btn_action_1)));
        tap(call.get(), R.id.btn_action_1);
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        // 220 is the command the client gets when the mentor rejects the call.
        await(() -> commands(client, mentor).contains(220));

        // unanswered: a minute later the mentor's side gives up (cmd 210 by Agora, 1 by TRTC)
        openChannel("555004");
        // The invite is sent inside leftUnanswered, after the computation scheduler has been
        // swapped, so the timeout timer runs on the test clock.
        leftUnanswered(ChatRoomAgoraActivity.class, () -> send(client, mentor, 200, "555004"));
        await(() -> commands(client, mentor).contains(210));
        await(() -> !CallRoutes.channels().containsKey("555004"));
        // The TRTC invite uses cmd 100 with a numeric, unquoted channelId, while send() always
        // quotes the channel as a string.
        leftUnanswered(ChatRoomTRTCActivity.class, () -> sendJson(client, mentor, "{\"cmd\":100,\"channelId\":7004,\"userId\":"
                + client.get("id") + ",\"imAccount\":\"" + client.get("imAccount") + "\",\"isKefu\":0}"));
        await(() -> commands(client, mentor).contains(1));
    }

    /** A call that rings on the mentor's side (the invite sent) is left a minute unanswered and closes. */
    static void leftUnanswered(Class<? extends Activity> screen, Runnable invite) {
        // The screen's timer only moves forward when this clock is advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            invite.run();
            ActivityController<? extends Activity> unanswered = started(screen);
            // Each poll advances the clock by one second and then checks whether the screen is
            // closing. A one-minute timeout therefore closes the screen after about 60 polls.
            await(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return unanswered.get().isFinishing();
            });
            // The controller is taken through pause, stop and destroy, so the finished screen does
            // not stay alive into the next call.
            unanswered.pause().stop().destroy();
        } finally {
            // The default computation scheduler is restored whether or not the screen ever closed.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void trtcCallStaysInTheRoomOnceAnswered() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        // the client is in TRTC room 7001 and invites the mentor (cmd 100)
        TRTCCloud.remoteEnter("7001", String.valueOf(client.get("id")));
        TRTCCloud.remoteAudio("7001", String.valueOf(client.get("id")), true);
        sendJson(client, mentor, "{\"cmd\":100,\"channelId\":7001,\"userId\":" + client.get("id")
                + ",\"imAccount\":\"" + client.get("imAccount") + "\",\"isKefu\":0}");
        ActivityController<ChatRoomTRTCActivity> call = started(ChatRoomTRTCActivity.class);
        ChatRoomTRTCActivity room = call.get();
        await(() -> "接听".equals(label(room, R.id.btn_action_2)));
        tap(room, R.id.btn_action_2);
        await(() -> "正在通话".equals(((TextView) room.findViewById(R.id.room_tip)).getText().toString()));
        // This gives the screen one more pass to act before the room state is checked.
        await(() -> true);
        assertTrue(room.trtcCloud.isInRoom());
        // mute, then unmute: the call goes on with the mic open
        tap(room, R.id.btn_action_1);
        // On TRTC, muting stops local audio instead of setting a mute flag. Unmuting must start it
        // again without leaving the room.
        assertFalse(room.trtcCloud.isLocalAudioStarted());
        tap(room, R.id.btn_action_1);
        assertTrue(room.trtcCloud.isInRoom() && room.trtcCloud.isLocalAudioStarted());

        // the client ends the call (cmd 3)
        sendJson(client, mentor, "{\"cmd\":3,\"channelId\":7001}");
        await(room::isFinishing);
        call.pause().stop().destroy();
        // The client is removed from room 7001 explicitly, because reset() does not clear
        // TRTCCloud.
        TRTCCloud.remoteExit("7001", String.valueOf(client.get("id")));
    }

    @Test
    public void serviceAnswersTheMentorsCall() {
        // loggedIn() returns the main screen, which this test needs in order to open the service
        // chat.
        MainActivity main = loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        Map<String, Object> service = MessageRoutes.operators().get(1);
        // The service account is registered with the IM so it can send. Its greeting creates the
        // conversation that the chat screen opens.
        ImServer.get().registerUser(MessageRoutes.SERVICE_IM_ACCOUNT, "sig", "情说客服", "");
        ImServer.get().sendC2C(MessageRoutes.SERVICE_IM_ACCOUNT, (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("您好"));
        FaceCustomChatActivity.startChat(main, MessageRoutes.SERVICE_IM_ACCOUNT, "情说客服");
        FaceCustomChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        // The main looper is moved on by one second so that delayed work in the chat screen runs
        // before the conversation is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> chat.chatFragment.getConversation2() != null);
        chat.findViewById(R.id.btn_voice).performClick();
        ActivityController<ChatRoomAgoraActivity> call = null;
        // This polls the chat's started intents for up to 30 seconds of wall time. Intents for
        // other screens are taken off the queue and dropped. If no call screen appears, call stays
        // null and call.get() fails.
        for (long end = System.currentTimeMillis() + 30_000; call == null && System.currentTimeMillis() < end; ) {
            await(() -> true);
            Intent i = shadowOf(chat).getNextStartedActivity();
            if (i != null && i.getComponent() != null && ChatRoomAgoraActivity.class.getName().equals(i.getComponent().getClassName())) {
                call = Robolectric.buildActivity(ChatRoomAgoraActivity.class, i).setup();
            }
        }
        ChatRoomAgoraActivity room = call.get();
        // the server gave a channel, and the service got the invite to it
        await(() -> "正在等待对方接受邀请..".equals(text(room, R.id.room_tip)) && commands(service, mentor).contains(200));
        // The channel id comes from the screen's config, which the server filled in, so the test
        // uses whatever channel the server assigned.
        String channel = room.config.getChannelId();

        // the service answers
        RtcEngine.remoteJoin(channel, 1);
        RtcEngine.remoteSpeak(channel, 1);
        await(() -> "正在通话".equals(text(room, R.id.room_tip)));
        assertEquals(channel, room.agoraEngineHelper.getRtcEngine().getCurrentChannel());

        // the service hangs up (cmd 220)
        sendJson(service, mentor, "{\"cmd\":220,\"channelId\":\"" + channel + "\"}");
        await(room::isFinishing);
        call.pause().stop().destroy();
        // Once the call has ended, the server must have removed the channel.
        await(() -> !CallRoutes.channels().containsKey(channel));
    }

    @Test
    public void clientAnswersTheMentorsVideoCallOverTrtc() {
        MainActivity main = loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        Map<String, Object> client = ClientChatTest.client();
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("老师您好"));
        // the server hands out TRTC rooms
        BackendServer.table("call_settings").put("channel", 0);
        FaceUserChatActivity chat = ClientChatTest.openFromMessageTab(main, (String) client.get("nickname"));
        // The video button opens a chooser dialog. tv_video picks a video call, and clicks are
        // enabled again before that dialog is used.
        chat.findViewById(R.id.btn_video).performClick();
        enableClicks();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        ActivityController<ChatRoomTRTCActivity> call = null;
        for (long end = System.currentTimeMillis() + 30_000; call == null && System.currentTimeMillis() < end; ) {
            await(() -> true);
            Intent i = shadowOf(chat).getNextStartedActivity();
            if (i != null && i.getComponent() != null && ChatRoomTRTCActivity.class.getName().equals(i.getComponent().getClassName())) {
                call = Robolectric.buildActivity(ChatRoomTRTCActivity.class, i).setup();
            }
        }
        ChatRoomTRTCActivity room = call.get();
        // the client is invited (cmd 101) to the room the mentor is in, and enters it
        await(() -> commands(client, mentor).contains(101) && room.trtcCloud != null && room.trtcCloud.isInRoom());
        TRTCCloud.remoteEnter(room.roomConfig.getChannelName(), String.valueOf(client.get("id")));
        TRTCCloud.remoteVideo(room.roomConfig.getChannelName(), String.valueOf(client.get("id")), true);
        await(() -> room.roomActionBtnContainer.getRoomMode() == 6);
        assertTrue(room.trtcCloud.isInRoom());

        // Here btn_action_2 ends the running call, and the screen must close at once.
        tap(room, R.id.btn_action_2);
        assertTrue(room.isFinishing());
        call.pause().stop().destroy();
        TRTCCloud.remoteExit(room.roomConfig.getChannelName(), String.valueOf(client.get("id")));
    }

    @Test
    public void voiceCallToAClientOpensOneCallScreen() {
        // This test also needs storage permission on top of the microphone and camera granted in
        // reset().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        Map<String, Object> client = ClientChatTest.client();
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("老师您好"));
        FaceUserChatActivity chat = ClientChatTest.openFromMessageTab(main, (String) client.get("nickname"));
        chat.findViewById(R.id.btn_video).performClick();
        enableClicks();
        // tv_phone picks a voice call from the same chooser that the video tests use.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        List<Intent> calls = new ArrayList<>();
        await(() -> {
            // All queued started intents are drained on each poll. Only ChatRoomAgoraActivity
            // intents are kept, and the wait ends once at least one has been collected.
            for (Intent i = shadowOf(chat).getNextStartedActivity(); i != null; i = shadowOf(chat).getNextStartedActivity()) {
                if (i.getComponent() != null && ChatRoomAgoraActivity.class.getName().equals(i.getComponent().getClassName())) calls.add(i);
            }
            return !calls.isEmpty();
        });
        // Exactly one call screen must have been started by the time the first one is seen.
        assertEquals(1, calls.size());
        ActivityController<ChatRoomAgoraActivity> call = Robolectric.buildActivity(ChatRoomAgoraActivity.class, calls.get(0)).setup();
        // the client is invited once; the mentor cancels while it rings
        await(() -> commands(client, mentor).contains(200));
        tap(call.get(), R.id.btn_action_1);
        assertTrue(call.get().isFinishing());
        // The equality requires exactly one invite followed by one cancel (210). A repeated invite
        // or a missing cancel would fail it.
        await(() -> commands(client, mentor).equals(java.util.Arrays.asList(200, 210)));
        call.pause().stop().destroy();
    }

    @Test
    public void videoCallToAClientIsCancelledBeforeItsRoomArrives() {
        MainActivity main = loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        Map<String, Object> client = ClientChatTest.client();
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("老师您好"));
        BackendServer.table("call_settings").put("channel", 0);
        FaceUserChatActivity chat = ClientChatTest.openFromMessageTab(main, (String) client.get("nickname"));
        chat.findViewById(R.id.btn_video).performClick();
        enableClicks();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        List<Intent> calls = new ArrayList<>();
        await(() -> {
            for (Intent i = shadowOf(chat).getNextStartedActivity(); i != null; i = shadowOf(chat).getNextStartedActivity()) {
                if (i.getComponent() != null && ChatRoomTRTCActivity.class.getName().equals(i.getComponent().getClassName())) calls.add(i);
            }
            return !calls.isEmpty();
        });
        // the server has not handed out the room yet when the mentor cancels
        TestScheduler io = new TestScheduler();
        // With io held back and never triggered, the server's room answer never arrives, so the
        // screen stays in its dialing state while the mentor cancels.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ActivityController<ChatRoomTRTCActivity> call = Robolectric.buildActivity(ChatRoomTRTCActivity.class, calls.get(0)).setup();
            await(() -> "拨号中 ..".equals(text(call.get(), R.id.room_tip)) && "取消".equals(label(call.get(), R.id.btn_action_1)));
            tap(call.get(), R.id.btn_action_1);
            assertTrue(call.get().isFinishing());
            call.pause().stop().destroy();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void callAskedWhileAHeartRoomIsOpenIsConfirmedOnTheAskingScreen() {
        // The call manager singleton is created up front. The finally block clears its static
        // instance so later tests start without it.
        TrtcCallManager.getInstance();
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            // Routing a TRTC call from the first activity shows a dialog. It is dismissed and the
            // activity destroyed before the second request is made.
            CallRouter.routeCall(first.get(), CallRouter.TYPE_TRTC, "7005", "1", false, 0);
            ShadowDialog.getLatestDialog().dismiss();
            first.pause().stop().destroy();
            Activity second = Robolectric.buildActivity(Activity.class).setup().get();
            CallRouter.routeCall(second, CallRouter.TYPE_TRTC, "7006", "1", false, 0);
            // The dialog for the second request must be attached to the second activity, not to
            // the destroyed first one.
            assertEquals(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        } finally {
            TrtcCallManager.instance = null;
        }
    }

    /** From the launcher, logged in, with the IM logged in: the mentor's account. */
    static Map<String, Object> mentorLoggedIn() {
        loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // The wait lasts until the IM login completes, so invites sent right after this reach a
        // logged-in mentor.
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        return mentor;
    }

    /** A channel the client has opened at the server. */
    static void openChannel(String name) {
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channelName", name);
        channel.put("token", "token-" + name);
        // The channel is registered under its own name, with the token derived from that name, for
        // example "token-555001" for channel "555001".
        CallRoutes.channels().put(name, channel);
    }

    /** The client's call command for a channel. */
    static void send(Map<String, Object> client, Map<String, Object> mentor, int cmd, String channel) {
        // For example, send(client, mentor, 200, "555001") sends cmd 200 with channelId "555001"
        // as a quoted string, the client's id and IM account, isKefu 0 and pouroutId "p555001".
        sendJson(client, mentor, "{\"cmd\":" + cmd + ",\"channelId\":\"" + channel + "\",\"userId\":" + client.get("id")
                + ",\"imAccount\":\"" + client.get("imAccount") + "\",\"isKefu\":0,\"pouroutId\":\"p" + channel + "\"}");
    }

    static void sendJson(Map<String, Object> from, Map<String, Object> to, String json) {
        // The JSON text is sent as the bytes of an IM custom message from one account to the
        // other.
        ImServer.get().sendC2C((String) from.get("imAccount"), (String) to.get("imAccount"),
                V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()));
    }

    /** The call commands a user got from the mentor. */
    static List<Integer> commands(Map<String, Object> user, Map<String, Object> mentor) {
        List<Integer> cmds = new ArrayList<>();
        // These are the user's messages in the conversation keyed "c2c_" plus the mentor's
        // account. Only custom messages sent by the mentor are counted, and their cmd values come
        // back in the order messagesOf returns them.
        for (V2TIMMessage m : ImServer.get().messagesOf((String) user.get("imAccount"), "c2c_" + mentor.get("imAccount"))) {
            if (mentor.get("imAccount").equals(m.getSender()) && m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                cmds.add(JsonParser.parseString(new String(m.getCustomElem().getData())).getAsJsonObject().get("cmd").getAsInt());
            }
        }
        return cmds;
    }

    /** The screen of that class the app started from its own context, created and resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        return Robolectric.buildActivity(cls, startedIntent(cls)).setup();
    }

    static Intent startedIntent(Class<? extends Activity> cls) {
        // A one-element array lets the lambda store the match. Each poll drains the application's
        // whole started-activity queue and keeps the last matching intent, so other queued intents
        // are used up.
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static ActivityInfo activityInfo(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (Exception e) {
            // The checked lookup failure is turned into an AssertionError so that callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Taps a call button (its label) and lets the screen act on it. */
    static void tap(Activity room, int button) {
        // The click goes to the function_text child inside the button container. The always-true
        // await then lets the screen handle it before the caller checks anything.
        room.findViewById(button).findViewById(R.id.function_text).performClick();
        await(() -> true);
    }

    static String label(Activity room, int button) {
        // This reads the same function_text child that tap() clicks, so a label check and a tap
        // always refer to the same view.
        return ((TextView) room.findViewById(button).findViewById(R.id.function_text)).getText().toString();
    }

    private static String text(Activity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void callScreenClosesWhenTheClientDropsOutOfTheChannel() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        int clientUid = ((Number) client.get("id")).intValue();
        openChannel("555030");
        RtcEngine.remoteJoin("555030", clientUid);
        RtcEngine.remoteSpeak("555030", clientUid);
        send(client, mentor, 200, "555030");
        ActivityController<ChatRoomAgoraActivity> call = started(ChatRoomAgoraActivity.class);
        ChatRoomAgoraActivity room = call.get();
        await(() -> "接听".equals(label(room, R.id.btn_action_2)));
        tap(room, R.id.btn_action_2);
        await(() -> room.remoteUid == clientUid);
        // the client only drops out of the channel; nothing reaches the server
        RtcEngine.remoteLeave("555030", clientUid);
        // Unlike the video test, the server is not told. The RTC leave alone must close the
        // screen.
        await(room::isFinishing);
        call.pause().stop().destroy();
    }
}
