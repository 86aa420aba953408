/*
 * Handles the one-to-one chat screen's user actions: opening the other user's profile, and
 * checking, adding or removing that user on the block list. The profile path asks the Tencent IM
 * SDK for the user's full info, parses the self signature into a pair and opens the profile with
 * its first value, with a loading dialog covering the wait. Blocking and unblocking go through the
 * compat HTTP API and report the outcome both as a toast and as a boolean callback. The block
 * check reads the SDK's block list directly and matches by user ID.
 */
package app.chat.call;

import android.annotation.SuppressLint;

import com.quanevan.qingshuomentor.App;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.call.state.ImUtils;
import app.chat.contract.FaceUserChatContract;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;
import app.util.ProfileNavigator;
import app.util.ViewUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FaceUserChatPresenter extends FaceUserChatContract.Presenter {

    public static final String TAG = "FaceUserChatActivity";


    @Override
    public void openChatWithUser(String userId) {

        // The dialog shown here is hidden in onNext or in onError, so both end paths must keep
        // their hide call.
        view.showLoadingDialog(null);
        List<String> userIds = new ArrayList<>(2);
        userIds.add(userId);

        Observable.create((ObservableOnSubscribe<Pair<String, Integer>>) emitter -> {
            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

                    if (emitter.isDisposed())
                        return;

                    // Only the first profile is read, and its self signature, not its user ID, is
                    // what gets parsed.
                    Pair<String, Integer> result = v2TIMUserFullInfos.isEmpty() ? null
                            : ImUtils.parseUserKey(v2TIMUserFullInfos.get(0).getSelfSignature());
                    if (result == null) {
                        // A missing profile or an unparseable signature is reported as a failure
                        // instead of opening a profile.
                        emitter.onError(new ApiException("获取用户资料失败"));
                    } else {
                        LogUtils.debugTag(TAG, result.first, result.second);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.errorTag(TAG, "toUserInfo_onError", i, s);
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ApiException("获取用户资料失败"));
                    }
                }
            });

        }).compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Pair<String, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Pair<String, Integer> result) {
                        // 打开用户的个人中心
                        view.hideLoadingDialog();
                        // result.first is passed on as the profile id, with the view's context
                        // resolved to its Activity and a fixed third argument of 3.
                        ProfileNavigator.openProfile(ViewUtils.findActivity(view.getContext()), result.first, 3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the ApiException message set above, which is the same
                        // for an empty or unparseable profile and for an SDK error.
                        view.showErrorToast(e.getMessage());
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void removeFromBlackList(String userId, Callback2<Boolean> callback) {

        view.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitClient.getApiCompat().removeBlack(map, App.deviceTokenJson)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, String msg) {
                        view.hideLoadingDialog();
                        view.showToast("取消屏蔽成功");
                        // The callback reports true only after the dialog is hidden and the toast
                        // shown; onFailure mirrors this with false after running the default
                        // failure handling.
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        super.onFailure(throwable, msg);
                        view.hideLoadingDialog();
                        view.showErrorToast("取消屏蔽失败");
                        callback.call(false);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void checkBlacklisted(String userId, Callback2<Boolean> callback) {

        // The SDK returns the whole block list; the answer comes from scanning it rather than from
        // a per-user query.
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // When view is null the method returns without hiding a dialog or calling the
                // callback.
                if (view == null) {
                    return;
                }

                view.hideLoadingDialog();

                // An empty list answers false without scanning.
                if (v2TIMFriendInfos.isEmpty()) {
                    callback.call(false);
                    return;
                }

                boolean isLimited = false;
                for (V2TIMFriendInfo friendInfo : v2TIMFriendInfos) {
                    // Exact string match on the SDK user ID, stopping at the first hit. Example: a
                    // list with IDs a and b and a userId of b yields true after two checks.
                    if (friendInfo.getUserID().equals(userId)) {
                        isLimited = true;
                        break;
                    }
                }

                // 根据对方是否在黑名单中返回结果
                final boolean finalIsLimited = isLimited;
                callback.call(finalIsLimited);

            }

            @Override
            public void onError(int i, String s) {
                if (view == null) {
                    return;
                }
                view.hideLoadingDialog();
                // On an SDK error the callback is not called; only the error text is shown.
                view.showErrorToast(s);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void addToBlackList(String userId, Callback2<Boolean> callback) {

        // Same flow as removeFromBlackList against the addBlackList endpoint: the callback
        // receives true on success and false on failure, each after the dialog is hidden.
        view.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitClient.getApiCompat().addBlackList(map, App.deviceTokenJson)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean, String msg) {
                        view.hideLoadingDialog();
                        view.showToast("屏蔽成功");
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        super.onFailure(throwable, msg);
                        view.hideLoadingDialog();
                        view.showErrorToast("屏蔽失败");
                        callback.call(false);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
