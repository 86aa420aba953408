package app.login.presenter;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.MineDataBean;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean;
import com.quanevan.qingshuomentor.module.workbench.bean.PourRewardBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxMoneyBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.Map;

import app.core.callback.Callback2;
import app.login.contract.WorkbenchContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AppUtils;

/**
 * The main screen's presenter: the update check, the user's figures, the message tab's unread
 * count, the treasure box and its reward, the pour-out reward and the player bar's media.
 */
public class WorkbenchPresenterImpl extends WorkbenchContract.WorkbenchPresenter {

    @Override
    public void checkNotificationPermission(Callback2<Pair<Boolean, Boolean>> callBack) {
        // first: the system shows the app's notifications; second: the app's push is set up
        callBack.call(new Pair<>(NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled(), App.isInitialized));
    }

    /** The reward a client gave in the pour-out call of that id (registerId), if any. */
    @Override
    public void loadPourReward(String registerId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pouroutId", registerId);
        RetrofitClient.getApiCompat().getPourOutAward(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<PourRewardBean>() {
                    @Override
                    public void onSuccess(PourRewardBean data, String msg) {
                        if (data != null) view.onPourRewardLoaded(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The media of the player's current record: its extra is the media as JSON (as the course
     * player stores it beside the record's address); type is the player's status (PlayStatus),
     * which the bar takes in its own numbers: 3 playing (its button pauses), 1 paused or failed
     * (its button plays), 4 stopped (hidden), 0 none.
     */
    @Override
    public void loadMediaExtra(String url, int type) {
        MediaExtraJsonBean media = new Gson().fromJson(url, MediaExtraJsonBean.class);
        int state = type == PlayStatus.STATUS_PREPARE || type == PlayStatus.STATUS_PLAYING ? 3
                : type == PlayStatus.STATUS_PAUSE || type == PlayStatus.STATUS_ERROR ? 1 : type;
        if (media != null) view.onMediaExtraLoaded(state, media, 0L);
    }

    @Override
    public void setAutoRefresh(boolean refresh) {
        // nothing on the main screen refreshes by itself
    }

    @Override
    public void loadServiceSetUp() {
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean data, String msg) {
                        view.onServiceSetUpLoaded(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadVersion() {
        Map<String, Object> param = new HashMap<>();
        param.put("os", "android");
        RetrofitClient.getApiCompat().getSystemVersion(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<SystemVersionBean>() {
                    @Override
                    public void onSuccess(SystemVersionBean data, String msg) {
                        // Only a version newer than the installed one is offered.
                        if (data != null && data.getCode() > AppUtils.getVersionCode()) {
                            view.onVersionLoaded(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** The treasure boxes waiting for the user: their count and the three rewards to pick from. */
    @Override
    public void loadTreasureBox() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getTreasureBoxInfo(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<TreasureBoxBean>() {
                    @Override
                    public void onSuccess(TreasureBoxBean data, String msg) {
                        if (data != null) view.onTreasureBoxLoaded(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** Opens the box at that position: its reward goes to the balance and one box less waits. */
    public void receiveTreasureBox(int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.deviceTokenJson);
        param.put("position", position);
        RetrofitClient.getApiCompat().getTreasureReceiveReward(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<TreasureBoxMoneyBean>(view) {
                    @Override
                    public void onSuccess(TreasureBoxMoneyBean data, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** The unread count of all conversations and the newest conversation's last text. */
    @Override
    public void loadMessages() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int unread = 0;
                String latest = "";
                for (V2TIMConversation c : result.getConversationList()) {
                    unread += c.getUnreadCount();
                    V2TIMMessage last = c.getLastMessage();
                    if (latest.isEmpty() && last != null && last.getTextElem() != null) {
                        latest = last.getTextElem().getText();
                    }
                }
                view.onMessage(unread, latest);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The user's fans and follows, kept on the current user. */
    @Override
    public void loadUserInfo() {
        RetrofitClient.getApiCompat().getMineData(new HashMap<>(), App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineDataBean>() {
                    @Override
                    public void onSuccess(MineDataBean data, String msg) {
                        App.currentUser.setFansCount(data.getFans());
                        App.currentUser.setFollowCount(data.getFollow());
                        view.onDataRefreshed();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadBanner() {
        // the main screen shows no banner (its view has no place for one)
    }

    @Override
    public void refreshData() {
        loadUserInfo();
        loadMessages();
        loadTreasureBox();
    }
}
