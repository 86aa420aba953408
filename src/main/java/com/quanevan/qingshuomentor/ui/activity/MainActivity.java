/*
 * Hosts the five bottom tabs and the app-wide pieces around them. Each tab's fragment is created
 * on its first visit from the tabs factory map and afterwards only shown or hidden; selectTab is
 * the single switch point for taps, launch and new intents, and the main_pager event. The activity
 * binds to the course player service and sends each status to the presenter, whose
 * onMediaExtraLoaded answer updates the float bar. New IM messages go to App and refresh the
 * unread indicator. Event-bus tags become presenter loads whose results come back through the
 * WorkbenchView callbacks.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;
import com.quanevan.qingshuomentor.module.chat.fragment.MessageFragment;
import com.quanevan.qingshuomentor.module.course.activity.CoursePlayActivity;
import com.quanevan.qingshuomentor.module.course.aidl.IPlayListener;
import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;
import com.quanevan.qingshuomentor.module.course.aidl.TPlayer;
import com.quanevan.qingshuomentor.module.course.play.TPLayerService;
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean;
import com.quanevan.qingshuomentor.module.discover.DiscoverFragment;
import com.quanevan.qingshuomentor.module.mine.activity.MineAssetActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineAssetHistoryActivity;
import com.quanevan.qingshuomentor.module.mine.fragment.MineFragment;
import com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment;
import com.quanevan.qingshuomentor.module.workbench.WorkbenchFragment;
import com.quanevan.qingshuomentor.module.workbench.bean.PourRewardBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.dialog.IndexRedAwardDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.TreasureBoxDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.view.MainPlayFloatView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.concurrent.Callable;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.constants.PreferenceKeys;
import app.login.contract.WorkbenchContract;
import app.login.presenter.WorkbenchPresenterImpl;
import app.ui.main.MessageTabUpdater;
import app.ui.main.PermissionDialogCallback;
import app.util.ActivityNavigator;
import app.util.SpUtils;

/**
 * 首页：工作台、客户、发现、消息、我的五个标签；宝箱、倾诉奖励与播放条。
 */
public class MainActivity extends MVPActivity<WorkbenchPresenterImpl> implements WorkbenchContract.WorkbenchView {

    /**
     * These indices are also positions in fragments, tabViews and the ids array in
     * onContentViewSet, so they must stay 0 to 4 in that order.
     */
    public static final int TAB_WORKBENCH = 0;
    public static final int TAB_CUSTOMER = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;

    /**
     * Both permissions are asked in one request, and any one denial brings up the settings dialog.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private static final long PERMISSION_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * The tab fragments by index, one line a tab as its part comes into the build, e.g.
     * {@code tabs.put(TAB_MINE, MineFragment::new);} in {@link #onContentViewSet} before the first
     * tab is selected; a tab with none shows an empty page.
     */
    private final SparseArray<Callable<Fragment>> tabs = new SparseArray<>();
    /**
     * Fragments by tab index; a slot stays null until that tab is first selected, and size 5
     * matches TAB_WORKBENCH to TAB_MINE.
     */
    private final Fragment[] fragments = new Fragment[5];
    private final TextView[] tabViews = new TextView[5];
    /**
     * -1 means no tab yet, so the first selectTab call never takes the reselect branch and has
     * nothing to hide.
     */
    public int currentTab = -1;

    public View viewMsgIndicator;
    public MainPlayFloatView playFloatView;
    private TreasureBoxDialog treasureBoxDialog;
    /** The course player's background service, once the course page has started it. */
    private TPlayer player;

    /** The player's current record and status go to the bar. */
    private final IPlayListener playListener = new IPlayListener.Stub() {
        // A status without a current record is dropped, leaving the bar as it was.
        @Override
        public void onPlayStatusChange(PlayStatus status) {
            PlayRecord record = status.getCurrentRecord();
            if (record != null) {
                // posted even on the main thread, so the bar takes the statuses in the order they
                // came: a progress tick's, posted just before a tap's pause, is not shown after it
                playFloatView.post(() -> presenter.loadMediaExtra(record.getExtra(), status.getStatus()));
            }
        }

        // Finish notices are ignored; the bar changes only through status updates.
        @Override
        public void onPlayFinish(int recordPosition, boolean isFinish) {
        }
    };

    private final ServiceConnection playConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            player = TPlayer.Stub.asInterface(service);
            try {
                // a host that runs no such service hands no binder
                if (player != null) player.register(playListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that onDestroy skips unregister once the service has gone.
            player = null;
        }
    };

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // App handles the message first; the tag then reaches onEventReceived, which reloads
            // unread counts through presenter.loadMessages.
            App.handleNewMessage(msg);
            AppEventBus.postTag("refresh_main_msg_indicator");
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        viewMsgIndicator = findViewById(R.id.view_msg_indicator);
        playFloatView = findViewById(R.id.play_float_view);
        playFloatView.setOnMainPlayFloatFunctionListener(new PlayFloatListener());
        // no flags: the bar connects once the course page has started the player's service
        bindService(new Intent(this, TPLayerService.class), playConnection, 0);
        int[] ids = {R.id.tab_workbench, R.id.tab_customer, R.id.tab_discover, R.id.tab_message, R.id.tab_mine};
        // Each pass copies the index into a final local so that each listener selects its own tab.
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        // the tabs whose parts are in the build, one line a tab (tabs.put(TAB_X, XFragment::new)),
        // before the first one is selected
        tabs.put(TAB_MESSAGE, MessageFragment::new);
        tabs.put(TAB_DISCOVER, DiscoverFragment::new);
        tabs.put(TAB_WORKBENCH, WorkbenchFragment::new);
        tabs.put(TAB_CUSTOMER, SelectedCustomerFragment::new);
        tabs.put(TAB_MINE, MineFragment::new);
        // A launch carrying IM_NOTIFY true opens on the message tab; any other launch opens the
        // workbench.
        selectTab(getIntent().getBooleanExtra("IM_NOTIFY", false) ? TAB_MESSAGE : TAB_WORKBENCH);

        // Paired with removeAdvancedMsgListener in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        // remote logs and crash reports for the signed-in user
        App.initTLog();
        // Messages load once the IM login emits; errors are only printed, and bindToLifecycle ties
        // the subscription to this screen.
        App.loginImIfNeeded()
                .compose(bindToLifecycle())
                .subscribe(loggedIn -> presenter.loadMessages(), Throwable::printStackTrace);
        presenter.loadVersion();
        presenter.refreshData();
        requestPermissionsIfDue();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a new intent with IM_NOTIFY true switches tabs; any other leaves the current tab.
        if (intent.getBooleanExtra("IM_NOTIFY", false)) {
            selectTab(TAB_MESSAGE);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes onContentViewSet's registrations: the IM listener, then the player
        // listener while the binder may still be live, then the binding.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        try {
            if (player != null) player.unregister(playListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(playConnection);
        super.onDestroy();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Tags not listed here are ignored. The body of main_pager must be an Integer tab index,
        // or the cast fails.
        switch (event.tag) {
            case "main_pager":
                selectTab((Integer) event.body);
                break;
            case "refresh_main_msg_indicator":
                presenter.loadMessages();
                break;
            case "request_user_data":
                presenter.loadUserInfo();
                break;
            case "refresh_mentor_grow_up_award":
                presenter.loadTreasureBox();
                break;
            case "get_pour_out_award":
                // The body is passed on as text through String.valueOf, so a null body becomes
                // "null".
                presenter.loadPourReward(String.valueOf(event.body));
                break;
            case "login_out":
                // Opens login and closes the main screen, so back does not return here.
                LoginActivity.showLoginRequired(this);
                finish();
                break;
        }
    }

    /**
     * Hides the current fragment, then either creates the target from tabs on its first visit,
     * adding it under the tag "tab" plus the index, or shows the one made before; a tab with no
     * factory gets nothing shown. For example, going from workbench (0) to discover (2) the first
     * time hides fragment 0 and adds a new DiscoverFragment as "tab2".
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            // a tap on the tab that shows reloads it
            if (index == TAB_WORKBENCH) AppEventBus.postTag("refresh_work_bench");
            if (index == TAB_DISCOVER) AppEventBus.postTag("refresh_live");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        // A factory that throws is rethrown unchecked, so a tab whose fragment cannot be made
        // fails at once.
        if (fragments[index] == null && tabs.get(index) != null) {
            try {
                fragments[index] = tabs.get(index).call();
                transaction.add(R.id.fl_content, fragments[index], "tab" + index);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else if (fragments[index] != null) {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state is saved, as
        // from an event; such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Every tab view's selected state is set, so only the target tab shows as selected.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        // Updated last, after the transaction, so the hide above used the old tab.
        currentTab = index;
    }

    /** The message tab's red point: any unread chat message. */
    @Override
    public void onMessage(int total, String latestContent) {
        // The first value is true when total is above 0; the second is always false from this
        // call.
        new MessageTabUpdater(this, new Pair<>(total > 0, false)).run();
    }

    /** The mine tab redraws its header from the user's figures. */
    @Override
    public void onDataRefreshed() {
        AppEventBus.postTag("user_data_change");
    }

    @Override
    public void onVersionLoaded(SystemVersionBean data) {
        data.showUpdateDialog(this);
    }

    @Override
    public void onServiceSetUpLoaded(ServiceSetUpBean data) {
        // the workbench tab shows the switches from its own request
    }

    /** The workbench's box icon shows while boxes wait; the box dialog opens the first of them. */
    @Override
    public void onTreasureBoxLoaded(TreasureBoxBean data) {
        // The workbench is told first, so its icon hides even when the count is 0 or less.
        AppEventBus.postTagWithBody("workbench_show_box", data.getCount() > 0);
        // A box dialog already on screen is kept, not replaced; this result is then dropped.
        if (data.getCount() <= 0 || (treasureBoxDialog != null && treasureBoxDialog.isShowing())) {
            return;
        }
        treasureBoxDialog = new TreasureBoxDialog(this, data);
        // A final copy, so onContinueGet dismisses this dialog even after the field points to a
        // newer one.
        final TreasureBoxDialog dialog = treasureBoxDialog;
        dialog.setTreasureBoxOnClickListener(new TreasureBoxDialog.TreasureBoxOnClickListener() {
            @Override
            public void onSelectBox(int position) {
                // The chosen position goes straight to the presenter.
                presenter.receiveTreasureBox(position);
            }

            @Override
            public void onDismiss(boolean hasMore) {
                AppEventBus.postTagWithBody("workbench_show_box", hasMore);
            }

            @Override
            public void onSearchBalance() {
                ActivityNavigator.openActivity(MainActivity.this, MineAssetActivity.class, true);
            }

            @Override
            public void onSearchAward() {
                ActivityNavigator.openActivity(MainActivity.this, MineAssetHistoryActivity.class, true);
            }

            @Override
            public void onContinueGet() {
                // Dismissed first, so the next loadTreasureBox result is not dropped by the
                // isShowing check in onTreasureBoxLoaded.
                dialog.dismiss();
                presenter.loadTreasureBox();
            }
        });
        dialog.show();
    }

    @Override
    public void onPourRewardLoaded(PourRewardBean data) {
        // A new dialog is made for each result; nothing here stops two results from stacking.
        new IndexRedAwardDialog(this, data).show();
    }

    /** The player's state (in the bar's numbers) and media reach the player bar. */
    @Override
    public void onMediaExtraLoaded(int extra, MediaExtraJsonBean media, long rate) {
        playFloatView.updatePlayState(extra, media, rate);
    }

    /** At most once a day: asks for the microphone and camera the calls need. */
    private void requestPermissionsIfDue() {
        // A missing value reads 0, so the first run always asks. Example: last asked at 10:00, now
        // 09:00 the next day, 23 hours apart, under the interval, so it returns.
        long last = SpUtils.getLong(PreferenceKeys.PERMISSION_TIME, 0L);
        if (System.currentTimeMillis() - last < PERMISSION_INTERVAL) {
            return;
        }
        // The time is saved before the system prompt, so a denied or dismissed request still waits
        // a day.
        SpUtils.putLong(PreferenceKeys.PERMISSION_TIME, System.currentTimeMillis());
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied permission shows one settings dialog and stops; if all are granted
        // nothing shows. requestCode is not checked, so any request's result takes this path.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                PermissionRequireDialog dialog = new PermissionRequireDialog(this, "权限申请",
                        "通话需要麦克风和相机权限，请在设置中开启");
                dialog.setListener(new PermissionDialogCallback(this, dialog));
                dialog.show();
                return;
            }
        }
    }

    /** The player bar's buttons: the media plays in the course player's background service. */
    private class PlayFloatListener implements MainPlayFloatView.FloatFunctionListener {
        /**
         * Play and pause call the service through player; a RemoteException, as when the service's
         * process dies, is only printed.
         */
        @Override
        public void onPlay() {
            try {
                player.resume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPause() {
            try {
                player.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose() {
            // stopMediaPlay stops playback in the service, then the bar is cleared; onDismiss
            // below clears the bar but leaves playback running.
            TPLayerService.stopMediaPlay();
            playFloatView.hideAndDispose();
        }

        @Override
        public void onDismiss() {
            playFloatView.hideAndDispose();
        }

        @Override
        public void onOpenPlayer() {
            // Reopens the course page for the media the bar holds, by its package id.
            CoursePlayActivity.start(MainActivity.this, playFloatView.media.getPackageId(), null, true, 1);
        }

        @Override
        public void onOpenDetail() {
            // a bar without media is one showPlayback made, which nothing in the app calls
        }
    }
}
