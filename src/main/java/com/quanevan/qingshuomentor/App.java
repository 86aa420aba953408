/*
 * Sets up process-wide state when the app starts, then routes incoming IM messages to handlers and
 * to system notifications. onCreate sets the app context, swaps the serif font, opens the database
 * and Retrofit, builds the Base64 header token, loads the stored user and device ID, starts the IM
 * SDK and subscribes to foreground changes. Static fields hold the current user, the device ID and
 * the Base64 token JSON, and updateToken must run again whenever the device ID or the user
 * changes. New IM messages pass through dispatchMessage into processCustomMessage.
 * handleNewMessage feeds showMessageNotification, which filters by login state, open conversation
 * and group settings before calling showNotification.
 */
package com.quanevan.qingshuomentor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.quanevan.qingshuomentor.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuomentor.module.bean.HeadToken;
import com.quanevan.qingshuomentor.module.bean.Token;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerTransferBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.utils.NetworkObservable;
import com.quanevan.qingshuomentor.widget.image.GlideModuleImpl;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.service.tlog.TLogLevel;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import app.database.DaoManager;
import app.ha.controller.ControllerTracker;
import app.data.bean.UserAccount;
import app.call.state.ConversationTracker;
import app.call.state.ImUtils;
import app.util.AppContext;
import app.util.DeviceSettingsUtils;
import app.util.AppUtils;
import app.util.Base64Utils;
import app.util.ClientTypeUtils;
import app.util.EmptyUtils;
import app.util.ForegroundMonitor;
import app.util.ImMessageSender;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.ValidateUtils;
import app.push.PushTokenManager;
import app.network.RetrofitClient;
import app.core.callback.Callback2;
import app.chat.dispatch.AgoraCallDispatcher;
import app.chat.dispatch.PourCallDispatcher;
import app.chat.dispatch.RoomMessageHandler;
import app.heart.message.LiveHouseMessageHandler;
import app.ui.toast.ToastHelper;
import app.config.CacheConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import com.quanevan.qingshuomentor.view.CommonFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The lint suppression covers the Observable subscriptions in this class whose Disposable results
 * are dropped, such as the one in observeForeground.
 */
@SuppressLint("CheckResult")
public class App extends Application {
    /**
     * Both notification methods post under this one fixed ID, so each new notification replaces
     * the one shown before it instead of stacking.
     */
    public static final int NOTIFICATION_ID = 2333;
    static {
        // This runs once, when the class loads and before onCreate. The RxJava 2 property only
        // takes effect if it is set before RxJava first reads its scheduler settings, and here it
        // sets the pool purge interval to 60 seconds.
        System.setProperty("rx2.purge-period-seconds", "60");
        // the refresh layouts page with this footer, as SmartRefreshLayout 1.x did with its own
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CommonFooter(context));
    }

    /**
     * initCoreSdks calls this on a fresh thread, so in that path the work in initSdks runs off the
     * main thread.
     */
    public static void runSdkInitThread() {
        initSdks();
    }

    /**
     * Called after each successful IM login, so vendor push registration follows the login.
     */
    public static void registerPush() {
        registerVendorPush();
    }

    /**
     * Overwrites the static field with no check, so a null argument is stored as null.
     */
    public static void setCurrentChatTarget(String target) {
        currentChatTarget = target;
    }


    /**
     * The JPush alias is removed and tip_no_push reset to true only when a user is present. The
     * user table is always cleared, and the token is the device's alone again.
     */
    public static void clearUserSession() {
        if (currentUser != null) {
            // Sequence number 1 matches the one that bindPushAlias and unbindPushAlias pass to
            // JPush.
            JPushInterface.deleteAlias(AppContext.getApp(), 1);
            SpUtils.putBoolean("tip_no_push", true);
            currentUser = null;
        }
        DaoManager.getInstance().getUserDao().deleteAll();
        updateToken();
    }

    /**
     * Uses reflection to load the hidden runtime class for the finalizer watchdog daemon, read its
     * static INSTANCE and call the stop() declared on its superclass, so that daemon thread is
     * halted. Any Throwable is caught and printed, for example when a runtime lacks the class or
     * blocks the access, so startup goes on with the watchdog left as it was.
     */
    public static void disableFinalizerWatchdog() {
        try {
            Class<?> aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = aClass.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            Field field = aClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object o = field.get(null);
            stop.invoke(o);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Loaded from "tip_no_wifi_play" in loadUserState, defaulting to true when the preference was
     * never written.
     */
    public static boolean noWifiPlayTip=false;

    /**
     * Loaded from "tip_no_wifi_download" in loadUserState, defaulting to true.
     */
    public static boolean noWifiDownloadTip=false;

    /**
     * Written only by the observeForeground subscription, and false until its first emission.
     */
    public static boolean isAppInForeground = false;

    /**
     * Restores the user row and the device ID, then rebuilds the token. It must run after
     * DaoManager.init, because it queries the user table.
     */
    private void loadUserState() {
        // limit(1) makes unique() see at most one row, so the first stored user is taken even when
        // the table holds several.
        currentUser = DaoManager.getInstance().getUserDao().queryBuilder().limit(1).build().unique();
        deviceId = SpUtils.getString("device_id", null);
        if (EmptyUtils.isEmptyCharSequence(deviceId)) {
            // An ID stored under the older key "device_id" wins. The fallback key is read only
            // when that one is empty.
            deviceId = SpUtils.getString("device_id_new", null);
        }
        if (EmptyUtils.isEmptyCharSequence(deviceId)) {
            // A new ID is written only under "device_id_new", so later launches find it through
            // the fallback read above.
            deviceId = generateDeviceId();
            SpUtils.putString("device_id_new", deviceId);
        }
        LogUtils.debugTag("DEVICE_ID", deviceId);
        // A stored user whose isLoggedIn() is false is discarded and the table wiped, so
        // currentUser is only ever null or a logged-in user.
        if (currentUser != null && !currentUser.isLoggedIn()) {
            currentUser = null;
            DaoManager.getInstance().getUserDao().deleteAll();
        }
        // Runs last so the token embeds the final deviceId and user name.
        updateToken();
        noWifiPlayTip =SpUtils.getBoolean("tip_no_wifi_play",true);
        noWifiDownloadTip =SpUtils.getBoolean("tip_no_wifi_download",true);
    }

    /**
     * Defaults to true. clearUserSession writes true again, and both notification methods and
     * bindPushAlias read it as their on/off switch.
     */
    public static boolean isNoPushTipEnabled() {
        return SpUtils.getBoolean("tip_no_push", true);
    }

    /**
     * Builds 32 decimal digits. Math.random() is below 1, so (int)(x * 10) is always 0 to 9; for
     * example 0.73 gives 7. Leading zeros stay because the result is a string.
     */
    public static String generateDeviceId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append((int) (Math.random() * 10));
        }
        return sb.toString();
    }

    //替换serif字体
    private void replaceSerifFont() {
        // Each call loads the asset font into a new Typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/pf_medium.ttf");
        Field field = null;
        try {
            // Typeface.SERIF is a static final field, so the swap needs reflection with
            // setAccessible. Code that reads Typeface.SERIF after this gets the asset font.
            field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

   /**
    * Configures and starts the Alibaba remote-log adapter with the tlog plugin, debug mode
    * following the build's debuggable flag, and verbose logging. It reads currentUser.getUserId(),
    * so a user must already be loaded when it is called.
    */
   public static void initTLog(){
       AliHaConfig config=new AliHaConfig();
       config.appKey="YOUR_APP_KEY";
       config.appVersion= AppUtils.getVersionName(); //   版本号
       config.appSecret="YOUR_APP_SECRET";
       config.channel="mqc_test";
       config.userNick=String.valueOf(currentUser.getUserId());   //用户id
       config.application = AppContext.getApp();
       config.context = AppContext.getApp();
       config.isAliyunos = false;
       config.rsaPublicKey = "YOUR_RSA_PUBLIC_KEY";

      AliHaAdapter.getInstance().addPlugin(Plugin.tlog);
      AliHaAdapter.getInstance().openDebug(AppUtils.isDebuggable());
      AliHaAdapter.getInstance().start(config);
       TLogService.updateLogLevel(TLogLevel.VERBOSE);

   }




    /**
     * Empty until saveHeadToken runs in onCreate, and rebuilt whenever saveHeadToken is called.
     */
    public static String headToken="";

    /**
     * Serialises client type, "v" plus the version name, and "Android " plus the OS release to
     * JSON, then Base64-encodes it into the static headToken.
     */
    public static void saveHeadToken() {
        HeadToken headToken=new HeadToken();
        headToken.setClientType(ClientTypeUtils.getClientType());
        headToken.setClientVersion("v"+ AppUtils.getVersionName());
        headToken.setSystemType("Android "+Build.VERSION.RELEASE);
        App.headToken=Base64Utils.encode(new Gson().toJson(headToken));
        LogUtils.debugTag("HEAD_TOKEN",App.headToken);
    }

    //程序需要使用的系统关键初始化。
    public static void initCoreSdks() {
        if (AppUtils.isMainProcess()) {
            JPushInterface.setDebugMode(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runSdkInitThread();
                }
            }).start();
            NetworkObservable.getInstance().register();
        }
        CrashReport.initCrashReport(AppContext.getApp(), "YOUR_BUGLY_APP_ID", false);
        JPushInterface.init(AppContext.getApp());
        initUmeng();
        if (DeviceSettingsUtils.isOppo()) {
            HeytapPushManager.init(AppContext.getApp(), true);
        }
    }

    public static void initSdks() {
        // The WebView environment, the Alipay production environment, WeChat registration and the
        // Glide cache run in that order. The WeChat app ID comes from string resources, and the
        // cache config uses the builder defaults.
        QbSdk.initX5Environment(AppContext.getApp(), null);
        com.alipay.sdk.app.EnvUtils.setEnv(com.alipay.sdk.app.EnvUtils.EnvEnum.ONLINE);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AppContext.getApp(), AppContext.getApp().getResources().getString(R.string.wechat_appid));
        wxapi.registerApp(AppContext.getApp().getResources().getString(R.string.wechat_appid));
        GlideModuleImpl.setCacheConfig(new CacheConfig.Builder()
                .build());
    }

    /**
     * Each brand check is its own if, so on a device that matches more than one, every matching
     * SDK registers. Meizu is detected through MzSystemUtils, and the other brands through
     * DeviceSettingsUtils.
     */
    public static void registerVendorPush() {
        if (DeviceSettingsUtils.isXiaomi()) {
            MiPushClient.registerPush(AppContext.getApp(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }

        if (MzSystemUtils.isBrandMeizu(AppContext.getApp())) {
            PushManager.register(AppContext.getApp(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
        if (DeviceSettingsUtils.isVivo()) {
            try {
                PushClient.getInstance(AppContext.getApp()).initialize();
            } catch (VivoPushException e) {
                e.printStackTrace();
            }
        }

        if (DeviceSettingsUtils.isOppo()) {
            HeytapPushManager.init(AppContext.getApp(), true);
        }

        if (DeviceSettingsUtils.isHuawei()) {
            // turnOnPush completes asynchronously, and its listener only logs the outcome.
            HmsMessaging.getInstance(AppContext.getApp()).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        LogUtils.infoTag("initPush", "huawei turnOnPush Complete");
                    } else {
                        LogUtils.errorTag("initPush","huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });

            // The HMS getToken call blocks, so it runs on its own thread rather than the caller's.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = "YOUR_HUAWEI_APP_ID";
                        String pushTokenScope = "HCM";
                        String token = HmsInstanceId.getInstance(AppContext.getApp()).getToken(appId, pushTokenScope);
                        LogUtils.infoTag("TAG", "huawei get token:" + token);
                        // Only a non-empty token is stored and uploaded; an empty result leaves
                        // PushTokenManager untouched.
                        if (!TextUtils.isEmpty(token)) {
                            PushTokenManager.getInstance().setPushToken(token);
                            PushTokenManager.getInstance().uploadPushToken();
                        }
                    } catch (ApiException e) {
                        LogUtils.infoTag("TAG", "huawei get token failed, " + e);
                    }
                }
            }.start();
        }
    }

    /**
     * attachBaseContext runs before onCreate, so the watchdog is stopped as early as application
     * code gets control.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        disableFinalizerWatchdog();
    }

    @Override
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate() {
        super.onCreate();
        // This must come first, since later steps such as observeForeground and initTLog read
        // AppContext.getApp().
        AppContext.setApp(this);
        // every screen is tracked for the crash and watch reports, the first one too
        registerActivityLifecycleCallbacks(ControllerTracker.getInstance());
        // The font swap happens before any activity starts, so screens built afterwards see the
        // replaced SERIF typeface.
        replaceSerifFont();
        LogUtils.setEnabled(true);
        DaoManager.getInstance().init();
        RetrofitClient.initRetrofit();
        saveHeadToken();
        // DaoManager must be initialised first, because loadUserState queries the user table.
        loadUserState();
        initImSdk();

        observeForeground();
    }

    /**
     * Configures the IM SDK and adds its listeners before initSDK is called. Each new message is
     * handed to dispatchMessage, and the connect and revoke callbacks only run the superclass
     * behaviour.
     */
    private void initImSdk() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // 设置 log 输出级别
        config.setLogLevel(4);

        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
            }
        });

        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                dispatchMessage(App.this,msg);
            }
        });
        V2TIMManager.getInstance().initSDK(this, 1400098242, config);
        TXLiveBase.setConsoleEnabled(false);
        TXLiveBase.setLogLevel(1);


    }

    /**
     * A static bridge so the anonymous listener, and other callers holding an App, can reach the
     * private instance handler.
     */
    public static void dispatchMessage(App app,V2TIMMessage msg) {
        app.processCustomMessage(msg);
    }

    /**
     * Registers the foreground monitor on the application, then mirrors each emitted boolean into
     * isAppInForeground. The Disposable from subscribe is not kept, so the subscription lasts as
     * long as the subject keeps emitting.
     */
    private void observeForeground() {
        ForegroundMonitor.getInstance().register(AppContext.getApp());
        ForegroundMonitor.getInstance().getForegroundSubject().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                isAppInForeground = aBoolean;
                LogUtils.debugTag("Foreground", isAppInForeground ? "前台" : "后台");
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // These undo the registrations made in initCoreSdks and observeForeground.
        NetworkObservable.getInstance().unregister();
        ForegroundMonitor.getInstance().unregister(this);
    }

    /**
     * Base64 JSON built by updateToken; null until updateToken first runs.
     */
    public static String deviceTokenJson = null;
    /**
     * Set by loadUserState and cleared by clearUserSession. isLoggedIn and most notification paths
     * test it.
     */
    public static UserAccount currentUser = null;
    /**
     * volatile because the device ID is written here at startup and may be read from other
     * threads.
     */
    public static volatile String deviceId = "";
    /**
     * Agora logs waiting to be uploaded (LogUploader uploads only when this is not 0).
     */
    public static int pendingCount = 0;

    public static boolean isInitialized = false;

    /**
     * Both the token and the user must be present.
     */
    public static boolean isLoggedIn() {
        // An empty string counts as missing, just like null.
        return !EmptyUtils.isEmptyCharSequence(deviceTokenJson) && currentUser != null;
    }

    /**
     * The token is Base64 of JSON holding the device ID and the user name as key. It is the
     * device's: with no user it holds the device ID alone.
     */
    public static void updateToken() {
        Token token = new Token();
        token.setDeviceId(deviceId);
        if (currentUser != null) {
            token.setKey(currentUser.getName());
        }
        deviceTokenJson = Base64Utils.encode(new Gson().toJson(token));
    }

    /**
     * preInit comes before init with the same key and channel. Share file providers point at the
     * app's fileProvider authority, and platform IDs and secrets come from string resources.
     */
    public static void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(AppContext.getApp(), AppContext.getApp().getResources().getString(R.string.umeng_id), "Umeng");
        UMConfigure.init(AppContext.getApp(), AppContext.getApp().getResources().getString(R.string.umeng_id), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setEncryptEnabled(true);
        PlatformConfig.setWXFileProvider("com.quanevan.qingshuomentor.fileProvider");
        PlatformConfig.setSinaFileProvider("com.quanevan.qingshuomentor.fileProvider");
        PlatformConfig.setQQFileProvider("com.quanevan.qingshuomentor.fileProvider");
        PlatformConfig.setWeixin(AppContext.getApp().getResources().getString(R.string.wechat_appid), AppContext.getApp().getResources().getString(R.string.wechat_secret));
        PlatformConfig.setQQZone(AppContext.getApp().getResources().getString(R.string.qq_appid), AppContext.getApp().getResources().getString(R.string.qq_secret));
        PlatformConfig.setSinaWeibo(AppContext.getApp().getResources().getString(R.string.weibo_appid), AppContext.getApp().getResources().getString(R.string.weibo_secret), AppContext.getApp().getResources().getString(R.string.weibo_redirect));
        Tencent.setIsPermissionGranted(true);

        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppContext.getApp()).setShareConfig(shareConfig);

        // Umeng analytics is also told to catch uncaught exceptions, alongside Bugly's crash
        // reporting.
        MobclickAgent.setCatchUncaughtExceptions(true);


    }

    public static String currentChatTarget = "";

    /**
     * Binds the JPush alias "id" plus the user ID, for example user 42 gives "id42". It does
     * nothing unless the user is logged in and the tip_no_push setting is true.
     */
    public static void bindPushAlias(){
        if (!isLoggedIn()){
            return;
        }

        Log.e("PushMessageReceiver", "[registerUserPush] id" + currentUser.getUserId());
        if (currentUser != null && isNoPushTipEnabled()) {
            JPushInterface.setAlias(AppContext.getApp(), 1, "id" + currentUser.getUserId());
        }
    }

    /**
     * Removes the JPush alias only when a user is present, using the same sequence number 1.
     */
    public static void unbindPushAlias(){
        if (currentUser != null) {
            JPushInterface.deleteAlias(AppContext.getApp(), 1);
        }
    }

    //显示新消息通知，type: 1 单聊，2 群聊
    public static void showMessageNotification(String sender, int type, CharSequence title, CharSequence content, byte[] ext){
        //收到新消息后发送通知如果当前没有登陆或无需推送直接返回
        if (EmptyUtils.isEmptyCharSequence(sender) || EmptyUtils.isEmptyCharSequence(content) ||
                !isLoggedIn() ||
                !App.currentUser.isLoggedIn() ||
                sender.equals(App.currentUser.getImAccount()) ||
                type == 0) {     //此会话不需要提醒。
            return;
        }
        // The key combines type and sender, so a private chat and a group whose IDs match still
        // get different keys.
        final String key = ConversationTracker.keyFromType(type, sender);
        final String summary = buildMessageSummary(content, ext);
        // True when this message's conversation key equals the conversation currently open.
        // Together with the foreground check below, it suppresses only messages for the open
        // conversation while the app is in front.
        final boolean sameConversation = key.equals(ConversationTracker.getInstance().getCurrentKey()); // 是否是同一回话
        // The foreground test uses AppUtils' process importance rather than the isAppInForeground
        // field.
        boolean appInForeground = AppUtils.getCurrentProcessImportance() == 1;
        // 是同一回话但在前台  不通知
        if (appInForeground && sameConversation)
            return;

        if (type==2){
            // A row for this group ID in the group push table blocks its notifications outright.
            if (DaoManager.getInstance().getImGroupMessagePushDao().queryBuilder()
                    .where(IMGroupMessagePushDao.Properties.GroupId.eq(sender)).count() != 0) {
                return;
            }
            // The group type lookup is asynchronous; if it fails, the callback never runs and
            // nothing is shown.
            isGroupPushable(sender, value -> {
                if (value){
                    showNotification(title,summary,key);
                }
            });
        }else {
            showNotification(title,summary,key);
        }
    }

    /**
     * Screens and fans out each received IM message. A text message that ValidateUtils flags as
     * holding a phone number or email returns at once, so no dispatcher sees it.
     */
    private void processCustomMessage(V2TIMMessage customMessage){
        //判断是包含微信电话
        if (customMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && ValidateUtils.hasPhoneOrEmail(customMessage.getTextElem().getText())){
            return;
        }

        if (customMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
            if (EmptyUtils.isNull(customMessage.getCustomElem().getData())){
                return;
            }
            // The bytes are turned into a string with the platform default charset before the Gson
            // parse.
            byte[] data = customMessage.getCustomElem().getData();
            try {
                Gson gson = new Gson();
                String resJson = new String(data);
                CustomerTransferBean customerTransferBean = gson.fromJson(resJson,CustomerTransferBean.class);
                // A cmd of 360 posts a notification titled with the sender's nickname and then
                // falls through to the dispatchers. A parse failure is printed and dispatch still
                // goes ahead.
                if (customerTransferBean.getCmd() == 360){
                    showNotification(customMessage.getNickName()
                            ,customerTransferBean.getMessage(),"");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        AgoraCallDispatcher.dispatch(customMessage);
        RoomMessageHandler.dispatch(customMessage);
        // Dividing by 1000 gives seconds, the unit this comparison assumes for getTimestamp.
        long toTime = System.currentTimeMillis() / 1000;
        long fromTime = customMessage.getTimestamp();
        // Only messages younger than 60 seconds reach these two handlers. With now at 1000 s, a
        // message stamped 950 (age 50) is handled, while one stamped 930 (age 70) is skipped.
        if (toTime - fromTime < 60) {
            PourCallDispatcher.dispatch(customMessage);
            LiveHouseMessageHandler.handleCustomMessage(customMessage);
        }
    }



    /**
     * Classifies the message, as type 1 with the user ID as sender when the user ID is set, or as
     * type 2 with the group ID otherwise, then builds a notification. Messages with no nickname
     * produce nothing.
     */
    public static void handleNewMessage(final V2TIMMessage v2TIMMessage){
        int type=0;
        String sender;
        if (v2TIMMessage.getUserID()!=null && !v2TIMMessage.getUserID().equals("")){
            type = 1;
        }else {
            type = 2;

        }

        if (v2TIMMessage.getUserID()!=null && !v2TIMMessage.getUserID().equals("")){
            sender = v2TIMMessage.getUserID();
        }else {
            sender = v2TIMMessage.getGroupID();
        }


        if (v2TIMMessage.getNickName()!=null && !v2TIMMessage.getNickName().equals("")){
            if (type==2){
                final String groupId = sender;
                final int groupChatType = type;
                List<String> list = new ArrayList<>();
                list.add(sender);
                // The group info fetch supplies the group name used as the title. If the fetch
                // fails, the sender's nickname is used as the title instead.
                V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        showMessageNotification(groupId, groupChatType, v2TIMMessage.getNickName(), ImUtils.getSummary(v2TIMMessage,true,false), null);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        // The cmd filtering applies only to group messages that reach onSuccess;
                        // private and error-path messages skip it.
                        if (v2TIMMessage.getElemType()== V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                            if (v2TIMMessage.getCustomElem().getData() ==null){
                                return;
                            }

                            String resJson = new String(v2TIMMessage.getCustomElem().getData());
                            JSONObject jsonObject = JSON.parseObject(resJson);
                            if (jsonObject!=null && jsonObject.get("cmd") !=null){
                                int cmdId = jsonObject.getInteger("cmd");
                                // 401 ~ 413 的自定义消息不提醒
                                if (cmdId >= 401 && cmdId <= 413){
                                    return;
                                }
                                if (cmdId == 400){
                                    // A cmd of 400 goes to the heart-house notification in place
                                    // of the normal group notification.
                                    onHeartHouseMessage(resJson);
                                    return;
                                }
                            }

                        }
                        // An empty result list posts nothing. Otherwise the title is the first
                        // group's name, and the text reads "nickname: summary".
                        if (v2TIMGroupInfoResults!=null && !v2TIMGroupInfoResults.isEmpty()){
                            showMessageNotification(groupId, groupChatType, v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName(), v2TIMMessage.getNickName() + ": " + ImUtils.getSummary(v2TIMMessage,true,false), null);
                        }
                    }
                });
            }else {
                showMessageNotification(sender, type, v2TIMMessage.getNickName(), ImUtils.getSummary(v2TIMMessage,true,false), null);
            }

        }


    }

    /**
     * Looks up one group and reports false for AVChatRoom and Private types and true for any other
     * type. On error the callback is never invoked, so callers get no answer.
     */
    public static void isGroupPushable(String groupId,Callback2<Boolean> callback){
        List<String> list = new ArrayList<>(2);
        list.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> infoResultList) {
                String type = infoResultList.get(0).getGroupInfo().getGroupType();
                boolean pushable = !(type.equals("AVChatRoom")||type.equals("Private"));
                if (callback!=null){
                    callback.call(pushable);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


    //登陆时的静默登陆
    public static void loginImSilently(String userId, String imUserSig){
        V2TIMManager.getInstance().login(userId, imUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                registerPush();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


    /**
     * When an IM user is already logged in, t is emitted at once and push registration is not
     * repeated. Otherwise the returned Observable is cold, so each subscription starts a new login
     * attempt.
     */
    public static <T> Observable<T> loginTim(T t ,String userId,String imUserSig) {
        if (!EmptyUtils.isEmptyCharSequence(V2TIMManager.getInstance().getLoginUser())) {
            TLogService.logi("App", "generateTIMLogin", "IM 已登录");
            return Observable.just(t);
        }

        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<T> emitter) {
                V2TIMManager.getInstance().login(userId, imUserSig, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TLogService.logi("App", "generateTIMLogin", "IM登录成功");
                        // Push registration runs before the disposed check, so it happens even if
                        // the subscriber has already gone.
                        registerPush();
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(t);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.errorTag("Login_TIM", "onError", errorCode, errorMsg);
                        TLogService.loge("App","generateTIMLogin","IM登录失败"+errorMsg+"---"+errorCode);
                        // On failure a toast is shown, LoginActivity is opened in a new task,
                        // and the login error is emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        ToastHelper.getInstance().show(ImMessageSender.getImErrorMessage(errorCode, "登录聊天室失败，请重新登录"));
                        Intent intent = new Intent(AppContext.getApp(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getApp().startActivity(intent);
                        emitter.onError(new Exception(ImMessageSender.getImErrorMessage(errorCode, "登录聊天室失败，请重新登录")));
                    }
                });
            }
        });
    }

    /**
     * Emits false with no IM call when there is no logged-in session. Otherwise it logs in with
     * the user's IM account and token and emits true.
     */
    public static Observable<Boolean> loginImIfNeeded() {
        if (!isLoggedIn()) {
            return Observable.just(false);
        }
        return loginTim(true,App.currentUser.getImAccount(),App.currentUser.getToken());
    }

    public static void onHeartHouseMessage(String msg) {
        showHeartHouseNotification(msg);
    }

    /**
     * Parses the message as HeartLiveHouse and builds text only for statuses 1, 2 and 5; any other
     * status, or a disabled tip_no_push setting, posts nothing.
     */
    public static void showHeartHouseNotification(String msg) {

        if (!isNoPushTipEnabled()) {
            return;
        }

        String text;
        Gson gson = new Gson();
        HeartLiveHouse pourHeartLiveHouse = gson.fromJson(msg, HeartLiveHouse.class);
        if (pourHeartLiveHouse.getStatus() == 1) {
            text = pourHeartLiveHouse.getUserNickName() + "向您发起了心窝倾诉";
        } else if (pourHeartLiveHouse.getStatus() == 2) {
            text = "用户" + pourHeartLiveHouse.getUserNickName() + "取消了心窝倾诉";
        } else if (pourHeartLiveHouse.getStatus() == 5) {
            text = "用户" + pourHeartLiveHouse.getUserNickName() + "挂断了心窝倾诉";
        } else {
            return;
        }
        // The builder keeps the last setDefaults value, so -1 replaces the earlier 3.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApp(), "default")
                .setContentTitle("情说专家版")
                .setDefaults(3)
                .setContentText(text)
                .setSmallIcon(R.mipmap.icon_logo)
                .setTicker(text)
                .setAutoCancel(true)
                .setDefaults(-1);
        Intent intent = new Intent(AppContext.getApp(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IM_NOTIFY",true);

        builder
                .setContentIntent(PendingIntent.getActivity(AppContext.getApp(), (int) SystemClock.uptimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager)
                AppContext.getApp().getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not reset settings the user changed,
            // so repeating this on every call is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("default", "默认通知", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(NOTIFICATION_ID,builder.build());
    }

    /**
     * Returns the text to show for a message. "[Chat_Room]" is replaced by the summary parsed from
     * ext, "[Chat_Mentor_Greeting]" by ext decoded as a string, and any other content is returned
     * unchanged.
     */
    public static String buildMessageSummary(CharSequence content, byte[] ext) {
        if (ext == null) {
            // A null ext becomes an empty array, so the string conversions below never receive
            // null.
            ext = new byte[]{};
        }
        if (EmptyUtils.isEmptyCharSequence(content)) {
            return "";
        }
        try {
            switch (content.toString()) {
                case "[Chat_Room]":
                    TIMChatRoom timChatRoom = new Gson().fromJson(new String(ext), TIMChatRoom.class);
                    // If parsing yields null, the break leads to the final return, so the literal
                    // "[Chat_Room]" is shown.
                    if (timChatRoom != null) {
                        return timChatRoom.getSummary();
                    }
                    break;
                case "[Chat_Mentor_Greeting]":
                    return new String(ext);
                default:
                    break;
            }
        } catch (Exception ignored) {
            return "";
        }
        return content.toString();
    }

    /**
     * Posts the generic new-message notification on the "default" channel under the shared ID. It
     * is skipped when tip_no_push is off or the title or content is empty, and tapping it opens
     * MainActivity with IM_NOTIFY set.
     */
    public static void showNotification(CharSequence title, CharSequence content, String key) {
        if (!isNoPushTipEnabled()) {
            return;
        }

        if (EmptyUtils.isEmptyCharSequence(title) || EmptyUtils.isEmptyCharSequence(content)) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApp(), "default")
                .setContentTitle(title)
                .setDefaults(3)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_logo)
                .setTicker("收到一条新消息")
                .setAutoCancel(true)
                .setDefaults(-1);
        Intent intent = new Intent(AppContext.getApp(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IM_NOTIFY",true);

        builder
                .setContentIntent(PendingIntent.getActivity(AppContext.getApp(), (int) SystemClock.uptimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager)
                AppContext.getApp().getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("default", "默认通知", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(NOTIFICATION_ID,builder.build());
    }
}
