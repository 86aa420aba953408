/*
 * Drives the pour-out call screens under Robolectric against the fake backend that
 * IncomingCallTest starts, using that class's static helpers for login, IM sends, screen start,
 * taps and labels. Each test opens a channel, stages the remote client through the RtcEngine or
 * TRTCCloud test hooks where a join is needed, sends the IM command, then steps the started screen
 * through answer and hang-up, polling with await. Reports are read back from CallRoutes.reports()
 * under the channel number prefixed with "p", so channel "555020" is looked up as "p555020".
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.IncomingCallTest.*;
import static com.quanevan.qingshuomentor.StartFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomTRTCActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.CallRoutes;
import io.agora.rtc.RtcEngine;

/**
 * Job: a client's paid pour-out call (IM cmd 370 by Agora, 102 by TRTC) rings the mentor, who
 * answers into the client's channel; on hanging up the call is reported to the server, each
 * report kept, even when the screen is gone at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PourOutCallTest {

    @BeforeClass
    public static void backend() {
        // Shares IncomingCallTest's backend start, so both suites run against one server set up
        // the same way.
        IncomingCallTest.backend();
    }

    @Before
    public void fresh() {
        IncomingCallTest.reset();
    }

    @Test
    public void pourOutCallByAgoraJoinsAndIsReported() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        int clientUid = ((Number) client.get("id")).intValue();
        // The client is staged as already joined and speaking before the command is sent, so
        // answering finds a remote user whose uid the test can compare.
        openChannel("555020");
        RtcEngine.remoteJoin("555020", clientUid);
        RtcEngine.remoteSpeak("555020", clientUid);
        send(client, mentor, 370, "555020");
        ActivityController<PourChatRoomAgoraActivity> call = started(PourChatRoomAgoraActivity.class);
        PourChatRoomAgoraActivity room = call.get();
        await(() -> "接听".equals(label(room, R.id.btn_action_2)));
        tap(room, R.id.btn_action_2);
        // Both conditions are needed: the tip text alone does not show that the remote join
        // reached the screen with the client's uid.
        await(() -> "正在通话".equals(tip(room.roomTip)) && room.remoteUid == clientUid);
        assertEquals("555020", room.agoraManager.getRtcEngine().getCurrentChannel());

        // The same action button now hangs up; isFinishing is asserted right after the tap, with
        // no await.
        tap(room, R.id.btn_action_2);
        assertTrue(room.isFinishing());
        // The screen is torn down at once, so the reports below must still arrive after destroy.
        call.pause().stop().destroy();
        await(() -> paths("p555020").equals(Arrays.asList("pourout/report-call", "pourout/report-mentor-status")));
    }

    @Test
    public void pourOutCallByTrtcStaysInTheRoomAndIsReported() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        openChannel("7020");
        // TRTC identifies the remote user by the client id as a string, not by a number.
        TRTCCloud.remoteEnter("7020", String.valueOf(client.get("id")));
        TRTCCloud.remoteAudio("7020", String.valueOf(client.get("id")), true);
        send(client, mentor, 102, "7020");
        ActivityController<PourChatRoomTRTCActivity> call = started(PourChatRoomTRTCActivity.class);
        PourChatRoomTRTCActivity room = call.get();
        await(() -> "接听".equals(label(room, R.id.btn_action_2)));
        tap(room, R.id.btn_action_2);
        await(() -> "正在通话".equals(tip(room.roomTip)));
        assertTrue(room.mTrtcManager.getTrtcCloud().isInRoom());
        // mute, then unmute
        tap(room, R.id.btn_action_1);
        assertFalse(room.mTrtcManager.getTrtcCloud().isLocalAudioStarted());
        tap(room, R.id.btn_action_1);
        assertTrue(room.mTrtcManager.getTrtcCloud().isLocalAudioStarted());

        tap(room, R.id.btn_action_2);
        // Unlike the Agora case, finishing after hang-up is awaited rather than asserted at once.
        await(room::isFinishing);
        // the client is told the call ended (cmd 3), not that it was rejected
        await(() -> commands(client, mentor).contains(3));
        call.pause().stop().destroy();
        await(() -> paths("p7020").equals(Arrays.asList("pourout/report-call", "pourout/report-mentor-status")));
        TRTCCloud.remoteExit("7020", String.valueOf(client.get("id")));
    }

    @Test
    public void pourOutCallLeftWithoutOverlayPermissionKeepsNoThread() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        openChannel("7022");
        send(client, mentor, 102, "7022");
        // Both flavours run in one test, TRTC first, then Agora, each on its own channel.
        leftWithoutOverlayPermission(started(PourChatRoomTRTCActivity.class));
        openChannel("555022");
        send(client, mentor, 370, "555022");
        leftWithoutOverlayPermission(started(PourChatRoomAgoraActivity.class));
    }

    /** The mentor answers and leaves the screen: the overlay permission is asked, the dialog closed by back. */
    private static void leftWithoutOverlayPermission(ActivityController<? extends Activity> call) {
        await(() -> "接听".equals(label(call.get(), R.id.btn_action_2)));
        tap(call.get(), R.id.btn_action_2);
        // Overlay drawing is denied after answering and before pause, so leaving the screen brings
        // up the permission dialog.
        ShadowSettings.setCanDrawOverlays(false);
        call.pause().stop();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        // The class name plus "$" matches Thread subclasses declared inside the screen; the wait
        // ends once none of them is alive.
        String screen = call.get().getClass().getName() + "$";
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(screen)));
        call.destroy();
    }

    @Test
    public void unansweredPourOutCallIsToldToTheClient() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        openChannel("555021");
        // The send runs as the callback passed to leftUnanswered; command 210 must then reach the
        // client.
        leftUnanswered(PourChatRoomAgoraActivity.class, () -> send(client, mentor, 370, "555021"));
        await(() -> commands(client, mentor).contains(210));
    }

    /** The reports the server kept for a pour-out: their paths, sorted: the screen sends the two apart, so either may arrive first. */
    private static List<String> paths(String pouroutId) {
        List<String> paths = new ArrayList<>();
        for (Map<String, String> report : CallRoutes.reports()) {
            if (pouroutId.equals(report.get("pouroutId"))) paths.add(report.get("path"));
        }
        // Sorting makes the comparison independent of arrival order: "pourout/report-call" sorts
        // before "pourout/report-mentor-status" because 'c' comes before 'm'.
        java.util.Collections.sort(paths);
        return paths;
    }

    private static String tip(TextView view) {
        return view.getText().toString();
    }
}
