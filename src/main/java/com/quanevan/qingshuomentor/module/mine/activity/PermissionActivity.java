/*
 * Shows a fixed list of six device settings and permissions the app relies on, and opens the
 * matching request or guide when a row is tapped. loadPermissions builds the rows and hands them
 * to the adapter through PermissionStrategy. It runs at setup and again on every resume, so the
 * list is rebuilt after returning from a system settings page. onItemClick switches on each row's
 * numeric type. The battery request's result comes back through onActivityResult, where a
 * still-unexempted app is shown the auto-start dialog.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.module.mine.bean.PermissionBean;
import com.quanevan.qingshuomentor.module.workbench.activity.PhoneSolutionActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.MessageAlertDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;

import app.mine.adapter.PermissionStrategy;
import app.permission.PermissionManager;
import app.recycler.adapter.FasterAdapter;
import app.decoration.RecyclerUtils;
import app.util.ActivityNavigator;
import app.util.DeviceSettingsUtils;
import app.util.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用权限开启列表
 */
@RequiresApi(api = Build.VERSION_CODES.M)
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class PermissionActivity extends BaseActivity implements FasterAdapter.OnItemClickListener {

    // Assigned by PermissionActivity_ViewBinding before onContentViewSet runs.
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    // Built in onContentViewSet with this activity attached; it renders rows for
    // permissionAdapter.
    public PermissionStrategy presenter;
    public FasterAdapter<PermissionBean> permissionAdapter;

    // Request code for the overlay settings page. onActivityResult acts only on code 999, so this
    // result returns with nothing further done.
    public static final int REQUEST_CODE_OVERLAY = 100;

    @Override
    public int layoutId() {
        return R.layout.activity_permission;
    }


    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        // The strategy and adapter must exist before loadPermissions, which passes both to
        // RecyclerUtils.
        presenter = new PermissionStrategy();
        presenter.setActivity(this);
        permissionAdapter = new FasterAdapter.Builder<PermissionBean>().setOnItemClickListener(this).build();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(permissionAdapter);

        loadPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 is examined. If the app is still not ignoring battery
        // optimizations when that screen returns, the auto-start dialog is offered next.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 999) {
                if (!DeviceSettingsUtils.isIgnoringBatteryOptimizations(this)) {
                    DeviceSettingsUtils.showAutoStartDialog(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows each time the screen comes back to the foreground, for example after
        // the user leaves a system settings page.
        loadPermissions();
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        PermissionBean permissionBean = permissionAdapter.getItem(position);
        // The case numbers are the type values assigned in loadPermissions, from 1 for battery
        // through 6 for the offline answering guide; an unknown type does nothing.
        switch (permissionBean.getType()) {
            case 1:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestIgnoreBatteryOptimization();
                }
                break;
            case 2:
                // 检查通知权限是否开启
                boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                if (!enabled) {
                    MessageAlertDialog messageAlertDialog = new MessageAlertDialog(this, 0);
                    messageAlertDialog.setCanceledOnTouchOutside(false);
                    messageAlertDialog.show();
                }
                break;
            case 3:
                // requestAll emits one Boolean for the requested permission. Only a denial opens
                // the dialog, which points the user to the app's settings page.
                PermissionManager.of(this)
                        .requestAll(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (!granted) {
                                    PermissionRequireDialog permissionDialog = new PermissionRequireDialog(PermissionActivity.this,
                                            "权限申请", "在设置-应用-情说-权限中开启麦克风，以正常使用语音、直播功能");
                                    permissionDialog.setCancelable(false);
                                    permissionDialog.setCanceledOnTouchOutside(false);
                                    permissionDialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
                                        @Override
                                        public void onSettingsClick() {
                                            permissionDialog.dismiss();
                                            ActivityNavigator.openCurrentAppSettings();
                                        }

                                        @Override
                                        public void onCancelClick() {
                                            permissionDialog.dismiss();
                                        }
                                    });
                                    permissionDialog.show();
                                }
                            }
                        });
                break;
            case 4:
                // Same flow as the microphone row but for the camera permission. Here the settings
                // button opens app settings without dismissing the dialog.
                PermissionManager.of(this)
                        .requestAll(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (!granted) {
                                    PermissionRequireDialog permissionDialog = new PermissionRequireDialog(PermissionActivity.this,
                                            "权限申请", "在设置-应用-情说-权限中开启相机权限，以正常使用视频、直播功能");
                                    permissionDialog.setCancelable(false);
                                    permissionDialog.setCanceledOnTouchOutside(false);
                                    permissionDialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
                                        @Override
                                        public void onSettingsClick() {
                                            ActivityNavigator.openCurrentAppSettings();
                                        }

                                        @Override
                                        public void onCancelClick() {
                                            permissionDialog.dismiss();
                                        }
                                    });
                                    permissionDialog.show();
                                }
                            }
                        });
                break;
            case 5:
                // Settings.canDrawOverlays is an API 23 call, which the class-level RequiresApi
                // covers. The dialog appears only while the overlay permission is missing.
                boolean canDrawOverlay = Settings.canDrawOverlays(this);
                if (!canDrawOverlay) {
                    CommonDialog overlayDialog = CommonDialog.builder(this)
                            .setIcon(R.drawable.icon_dialog_image_hook)
                            .setTitle("权限申请").setContent("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                            .setCancelText("取消").setConfirmText("开启")
                            .build();
                    overlayDialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            // The package: URI opens the overlay permission page for this app
                            // rather than the general list.
                            Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(permissionIntent, REQUEST_CODE_OVERLAY);
                            overlayDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            overlayDialog.dismiss();
                        }
                    });
                    overlayDialog.show();
                }
                break;
            case 6:
                // Opens the step-by-step guide screen; it is the only row that does not check any
                // current state first.
                ActivityNavigator.openActivity(this, PhoneSolutionActivity.class, true);
                break;
            default:
                break;
        }
    }

    // 加载权限列表
    private void loadPermissions() {
        // Rebuilt from scratch on every call. Each row's first argument is the type onItemClick
        // switches on, so renumbering a row here requires the same change there.
        List<PermissionBean> list = new ArrayList<>();
        list.add(new PermissionBean(1, "电池白名单优化", "优化后可让app保持唤醒状态，避免错过用户消息"));
        list.add(new PermissionBean(2, "通知权限", "开启通知权限，确保及时接收订单消息"));
        list.add(new PermissionBean(3, "麦克风权限", "开启后方可发送语音消息或进行语音/视频咨询"));
        list.add(new PermissionBean(4, "照相机权限", "开启后方可发送图片或进行视频咨询"));
        list.add(new PermissionBean(5, "悬浮窗权限", "开启后方可在通话状态下缩小语音通话界面"));
        list.add(new PermissionBean(6, "离线接听设置", "按照教程进行设置，避免错过咨询通话"));
        // Uses replaceData rather than appending, so the repeated calls from onResume do not
        // duplicate rows.
        RecyclerUtils.replaceData(list, presenter, permissionAdapter);
    }

    // 电池白名单优化
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestIgnoreBatteryOptimization() {
        // Asks only when the app is not already exempt; the result returns to onActivityResult.
        if (!DeviceSettingsUtils.isIgnoringBatteryOptimizations(this)) {
            DeviceSettingsUtils.requestIgnoreBatteryOptimizations(this);
        }
    }
}
