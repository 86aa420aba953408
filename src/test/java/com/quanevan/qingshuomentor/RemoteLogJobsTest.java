/*
 * Checks, under Robolectric, how the app's logging and monitoring behave: log lines reaching TLog
 * at their levels after a real login, remote LOG_CONFIGURE and METHOD_TRACE requests answered with
 * signed replies, a blocked main thread and an uncaught crash being reported, a day's log uploaded
 * once its token reply arrives, and reply parsers keeping earlier values. The tests share static
 * state (App.currentUser, the TLogInitializer singleton and the report lists), so they read only
 * the newest report or search lines by their ending instead of counting them. Remote commands go
 * in as JSON strings built by packet, passed straight to RemoteLogClient.onMessage, and the
 * returned replies are parsed back with fastjson.
 */
package com.quanevan.qingshuomentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.watch.MotuWatch;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.data.bean.UserAccount;
import app.ha.log.TLogAdapter;
import app.util.AppUtils;
import app.model2.TokenInfo;
import app.util.LogUtils;
import backend.BackendServer;
import backend.LoginRoutes;
import h.x.a.b.b.h.reply.ApplyTokenReplyParser;
import h.x.a.b.b.h.reply.LogConfigureReply;
import tlog.remote.sdk.client.core.RemoteLogClient;
import tlog.remote.sdk.client.core.protocol.RequestContext;

@RunWith(RobolectricTestRunner.class)
public class RemoteLogJobsTest {

    /**
     * Runs once before any test, so every test in the class talks to the same started backend.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    /** The logger started for a signed-in user 42, as MainActivity starts it. */
    private static void startLogger() {
        App.currentUser = new UserAccount();
        App.currentUser.setUserId(42);
        App.initTLog();
        LogUtils.setEnabled(true);
    }

    /** Whether the logger kept a line ending so (other threads may log in between). */
    private static boolean logged(String end) {
        for (String line : TLog.getLines(null)) if (line.endsWith(end)) return true;
        return false;
    }

    /**
     * Uses a fixed request id r1 and forward content f1, which the reply checks expect back; data
     * is spliced in unquoted, so it must itself be a JSON value.
     */
    private static String packet(String type, String opCode, String data) {
        return "{\"type\":\"" + type + "\",\"headers\":{\"X-Rdwp-App-Key\":\"YOUR_APP_KEY\",\"X-Rdwp-Request-Id\":\"r1\","
                + "\"X-Rdwp-Op-Code\":\"" + opCode + "\"},\"forward\":{\"content\":\"f1\"},\"data\":" + data + "}";
    }

    @Test
    public void afterLoginAppLogLinesReachTheLoggerAtTheirLevel() {
        // Clearing backend data and the saved session makes the app start at the splash screen and
        // go through a real login.
        BackendServer.reset();
        App.clearUserSession();
        StartFlow.enableClicks();
        StartFlow.dropEarlierWork();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        LoginActivity login = StartFlow.next(splash);
        StartFlow.type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        StartFlow.type(login, R.id.et_password, "123456");
        StartFlow.click(login, R.id.btn_confirm);
        // Login completes asynchronously, and the login screen finishing marks the move to the
        // main screen.
        StartFlow.await(login::isFinishing);
        assertTrue(StartFlow.next(login) instanceof MainActivity);
        // Reaching the main screen has set the logger's nick to the signed-in user's id as text.
        assertEquals(String.valueOf(App.currentUser.getUserId()), TLogInitializer.getInstance().userNick);

        LogUtils.info("hello");
        assertTrue(logged("|I|TLogService|Logger|hello"));
        LogUtils.warnTag("Net", "a", null);
        // Extra arguments follow the tag on new lines, one per argument as Param[index] = value,
        // with null written as null.
        assertTrue(logged("|W|TLogService|Net|\nParam[0] = a\nParam[1] = null\n"));
        LogUtils.wtf("fatal");
        assertTrue(logged("|E|TLogService|Logger|fatal"));
        // The final check covers two cases at once: the printLines text must not reach the logger,
        // and neither may the error logged after logging is switched off.
        LogUtils.printLines("only\nlogcat");   // ASSERT lines stay in Logcat
        LogUtils.setEnabled(false);
        LogUtils.error("off");
        assertFalse(logged("|logcat") || logged("|off"));
    }

    @Test
    public void configureAndMethodTraceCommandsAreAnsweredSigned() throws Exception {
        startLogger();
        // The reply keeps the request id and op code, echoes tokenType in its data and the forward
        // block unchanged, and adds a sign.
        JSONObject reply = JSON.parseObject(RemoteLogClient.onMessage(packet("REQUEST", "LOG_CONFIGURE", "{\"logLevel\":\"ERROR\",\"tokenType\":\"OSS\"}")));
        assertEquals("r1", reply.getJSONObject("headers").getString("X-Rdwp-Request-Id"));
        assertEquals("LOG_CONFIGURE", reply.getJSONObject("headers").getString("X-Rdwp-Op-Code"));
        assertEquals("OSS", reply.getJSONObject("data").getString("tokenType"));
        assertEquals("f1", reply.getJSONObject("forward").getString("content"));
        assertNotNull(reply.getString("sign"));
        // With the level now ERROR, info lines are dropped while error lines still get through.
        LogUtils.info("dropped");
        assertFalse(logged("|dropped"));
        LogUtils.error("kept");
        assertTrue(logged("|E|TLogService|Logger|kept"));
        // an unknown level leaves it as it is
        RemoteLogClient.onMessage(packet("REQUEST", "LOG_CONFIGURE", "{\"logLevel\":\"LOUD\"}"));
        assertEquals("ERROR", TLogInitializer.getInstance().getLogLevel());

        // METHOD_TRACE is answered under the same request id, with uploadId and tokenType echoed
        // in its data.
        reply = JSON.parseObject(RemoteLogClient.onMessage(packet("REQUEST", "METHOD_TRACE", "{\"uploadId\":\"u7\",\"tokenType\":\"OSS\"}")));
        assertEquals("r1", reply.getJSONObject("headers").getString("X-Rdwp-Request-Id"));
        assertEquals("u7", reply.getJSONObject("data").getString("uploadId"));
        assertEquals("OSS", reply.getJSONObject("data").getString("tokenType"));
        assertNotNull(reply.getString("sign"));
    }

    @Test
    public void watchReportsABlockedMainThreadWithTheScreensOpen() throws Exception {
        BackendServer.reset();
        StartFlow.enableClicks();
        StartFlow.loggedIn();
        // Counting earlier reports first means the wait below passes only on a report made after
        // the sleep.
        int before = MotuWatch.getInstance().getReports().size();
        // the main thread is held up longer than the watch allows
        Thread.sleep(MotuWatch.BLOCK_MILLIS + 2000);
        StartFlow.await(() -> MotuWatch.getInstance().getReports().size() > before);
        List<Map<String, Object>> reports = MotuWatch.getInstance().getReports();
        // The newest report is the one from this block, since the list keeps reports from earlier
        // tests.
        Map<String, Object> report = reports.get(reports.size() - 1);
        assertEquals("block", report.get("type"));
        assertTrue(String.valueOf(report.get("_controller_path")).contains("MainActivity"));
    }

    @Test
    public void tokenReplyUploadsTheDaysLog() throws Exception {
        startLogger();
        // Locale.US keeps the date in plain digits, so the file name is <yyyyMMdd>.tlog.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        LogUtils.info("upload me");
        TLogAdapter.uploadTlog(today);
        // The upload request just made is read back so that the token reply below refers to the
        // same upload.
        String uploadId = TLogInitializer.getInstance().lastRequest.uploadId;
        assertNotNull(TLogInitializer.getInstance().lastRequest.signature);
        RemoteLogClient.onMessage(packet("REPLY", "APPLY_UPLOAD_TOKEN", "{\"uploadId\":\"" + uploadId
                + "\",\"tokenType\":\"OSS\",\"tokenInfos\":[{\"ossObjectKey\":\"k\",\"fileInfo\":{\"fileName\":\"" + today + ".tlog\"}}]}"));
        // Uploads are keyed as <uploadId>/<yyyyMMdd>.tlog, and the stored content must hold the
        // line logged above.
        assertTrue(TLogInitializer.getInstance().getUploaded().get(uploadId + "/" + today + ".tlog").contains("upload me"));
    }

    @Test
    public void replyParsersKeepWhatTheReplyLeavesOut() throws Exception {
        ApplyTokenReplyParser parser = new ApplyTokenReplyParser();
        // fileInfo is moved out of the token's own map into token.fileInfo, with contentLength
        // read as a Long; other keys such as a stay in the map.
        parser.parseReply(JSON.parseObject("{\"uploadId\":\"u\",\"tokenInfos\":[{\"a\":\"1\",\"fileInfo\":{\"fileName\":\"f\",\"contentLength\":3}}]}"), null);
        TokenInfo token = parser.tokenInfos[0];
        assertEquals("1", token.get("a"));
        assertEquals(Long.valueOf(3), token.fileInfo.contentLength);
        assertFalse(token.containsKey("fileInfo"));
        // A second reply with no uploadId and an empty tokenInfos list leaves the earlier uploadId
        // and token in place.
        parser.parseReply(JSON.parseObject("{\"tokenType\":\"OSS\",\"tokenInfos\":[]}"), null);
        assertEquals("u", parser.uploadId);
        assertEquals(token, parser.tokenInfos[0]);
        // A fresh RequestContext and null input make the configure reply build nothing.
        assertNull(new LogConfigureReply().buildReply(new RequestContext(), null));
    }

    @Test
    public void crashAndLifecycleAreRecorded() throws Exception {
        startLogger();
        // Setting up a plain Activity creates and resumes it, which records the startup, lifecycle
        // and foreground traces in name|json form.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> traces = TLog.getTraces();
        assertTrue(traces.contains("startup|{\"text\":\"start " + AppUtils.getVersionName() + "\"}"));
        assertTrue(traces.contains("lifecycle|{\"key\":\"event\",\"text\":\"Activity\",\"value\":\"onResume\"}"));
        assertTrue(traces.contains("foreground|{\"text\":\"Activity\"}"));

        // The exception goes to the thread's uncaught handler, and join waits so the report exists
        // before it is read.
        Thread thread = new Thread(() -> { throw new IllegalStateException("boom"); }, "worker");
        thread.start();
        thread.join();
        List<Map<String, Object>> reports = MotuCrashReporter.getInstance().getReports();
        Map<String, Object> crash = reports.get(reports.size() - 1);
        assertEquals("worker", crash.get("thread"));
        // The crash report names the plain Activity on screen and the nick 42 set by startLogger.
        assertEquals("Activity", crash.get("_controller"));
        assertEquals("42", crash.get("userNick"));
        assertTrue(TLog.getLines(null).toString().contains("|E|MotuCrashReporter|worker|java.lang.IllegalStateException: boom"));
    }
}
