/*
 * Settings screen that opens sub-screens, clears the cache, toggles push, shows an
 * account-cancellation notice and logs out. After the layout from layoutId is set,
 * onContentViewSet fills in the cache size, the push switch and the labels that depend on login.
 * From then on, onViewClicked handles every bound click by switching on the view id. The push
 * switch's selected state is this screen's view of whether push is on: applyPushSetting updates it
 * together with the stored flag, and the tv_switch branch reads it to decide between asking first
 * and enabling at once. Server calls are fire-and-forget, so no response changes the screen.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.ui.activity.ForgetLoginPsdActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.LoadingDialog;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.tencent.imsdk.v2.V2TIMManager;

import app.analytics.AppEventBus;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;
import app.util.ActivityNavigator;
import app.util.FileUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {
    @BindView(R.id.btn_forget_psd)
    public TUITextView btnForgetPsd;
    /**
     * The text of this label also tells the clear-cache branch whether there is anything to clear.
     */
    @BindView(R.id.cache_size)
    public AppCompatTextView cacheSize;
    @BindView(R.id.btn_login_out)
    public TUITextView btnLoginOut;
    @BindView(R.id.tv_net_check)
    public TUITextView tvNetCheck;
    @BindView(R.id.tv_switch)
    public ImageView tvSwitch;

    /**
     * Created on the first cache clear and reused by later clears.
     */
    public LoadingDialog loadingDialog;

    // action 1 turns push on, 2 turns it off; the choice is also reported to the server
    private void applyPushSetting(int action) {
        if (action == 1) {
            SpUtils.putBoolean("tip_no_push", true);
            App.bindPushAlias();
        } else {
            SpUtils.putBoolean("tip_no_push", false);
            App.unbindPushAlias();
        }
        // Sets the switch from the action instead of toggling it, so two calls with the same
        // action leave it as it is: 1 selects it and 2 clears it.
        tvSwitch.setSelected(action == 1);
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        // source always goes out as 2 next to the action. The response feeds a void observer, so
        // neither success nor failure undoes the flag, alias or switch set above.
        params.put("source", 2);
        RetrofitClient.getApiCompat().uploadPushAction(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(CompatResponseObserver.createVoid());
    }

    @OnClick({R.id.btn_text_size, R.id.btn_forget_psd, R.id.btn_clear_cache, R.id.btn_about, R.id.btn_feedback, R.id.btn_login_out, R.id.tv_net_check, R.id.tv_switch, R.id.btn_log_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_text_size:
                ActivityNavigator.openActivity(this, FontSizeActivity.class, true);
                break;
            case R.id.btn_forget_psd:
                ActivityNavigator.openActivity(this, ForgetLoginPsdActivity.class, true);
                break;
            case R.id.btn_about:
                ActivityNavigator.openActivity(this, AboutUsActivity.class, true);
                break;
            case R.id.btn_feedback:
                ActivityNavigator.openActivity(this, FeedBackActivity.class, true);
                break;
            case R.id.btn_clear_cache:
                // The label holds the formatted size from onContentViewSet, and an empty label
                // counts as nothing to clear. After a clear it holds the completion text, so it is
                // no longer empty and a second tap clears again instead of showing the toast.
                if (TextUtils.isEmpty(cacheSize.getText())) {
                    ToastHelper.getInstance().show("暂无缓存");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();

                // fromCallable waits until subscription to run clearCache and emits true once it
                // returns; if it throws, that becomes an error event instead.
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        FileUtils.clearCache(SettingActivity.this);
                        return true;
                    }
                })
                        .compose(new SchedulerTransformer<>())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) {
                                cacheSize.setText("清理完毕");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
                break;
            case R.id.tv_net_check:
                ActivityNavigator.openActivity(this, NetCheckAct.class, true);
                break;
            // The braces give this case its own scope, so its local dialog does not clash with the
            // one declared in the tv_switch case. The dialog has no confirm or cancel text set
            // here.
            case R.id.btn_log_user: {
                CommonDialog dialog = CommonDialog.builder(this)
                        .setIcon(R.drawable.icon_dialog_image_bankcard)
                        .setTitle("用户注销")
                        .setContent("为保证您的权益，请联系24小时在线客服为您注销账号。")
                        .build();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        dialog1.dismiss();
                    }
                });
                dialog.show();
            }
            break;
            case R.id.btn_login_out:
                // The server hears about the logout only when a user object exists; the IM logout
                // and local clearing below run either way.
                if (App.currentUser != null) {
                    final Map<String, Object> params = new HashMap<>();
                    // App.headToken is read when this call is built, before clearUserSession runs
                    // below, so the request still carries the session token.
                    RetrofitClient.getApiCompat().loginOut(params, App.deviceTokenJson, App.headToken)
                            .compose(new SchedulerTransformer<>())
                            .subscribe(CompatResponseObserver.createVoid());
                }
                // Passing null means no callback runs when the IM logout finishes.
                V2TIMManager.getInstance().logout(null);
                App.clearUserSession();
                ToastHelper.getInstance().show("已安全退出~");
                // The login_out tag is posted after the session is cleared, so receivers already
                // see the logged-out state.
                AppEventBus.postTag("login_out");
                finish();
                break;
            case R.id.tv_switch:
                // Selected means push is on. Turning it off asks for confirmation first; turning
                // it on happens at once with no dialog.
                if (tvSwitch.isSelected()) {
                    CommonDialog dialog = CommonDialog.builder(this)
                            .setIcon(R.drawable.icon_dialog_image_hook)
                            .setTitle("提示")
                            .setContent("关闭推送按钮后，将不会收到任何定向推送订单和系统通知")
                            .setCancelText("取消")
                            .setConfirmText("关闭")
                            .build();
                    dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm turns push off through applyPushSetting(2), which also
                            // clears the switch selection.
                            applyPushSetting(2);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    applyPushSetting(1);
                }
                break;
            default:
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        // When logged out, the logout button is hidden and the password button gets one label;
        // when logged in it gets the other. Both open the same screen from onViewClicked.
        if (!App.isLoggedIn()) {
            btnLoginOut.setVisibility(View.GONE);
            btnForgetPsd.setText("忘记密码");
        } else {
            btnForgetPsd.setText("修改密码");
        }
        // Sets the label that the clear-cache branch checks for emptiness.
        cacheSize.setText(FileUtils.getFormattedCacheSize(this));
        // The switch starts from App.isNoPushTipEnabled(), and selected is read as push on.
        tvSwitch.setSelected(App.isNoPushTipEnabled());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }
}
