/*
 * Brings an IM friend relationship and its remark in line with the app's server for one account.
 * ensureFriend checks the relation. For result types 0 and 2 it calls addFriend, which fetches the
 * remark once the add succeeds; for 1 and 3 it fetches the remark directly. fetchUserRemark asks
 * the server for the user's info and passes the returned remark to setUserRemark, which writes it
 * as the friend remark through the V2TIM friendship manager. Every step is asynchronous, and an
 * error at any step silently ends the chain.
 */
package app.util;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.MessageUserBean;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendUtils {

    /**
     * Tag used on every log line in this class.
     */
    public final static String TAG = "IMShipUtils";


    /**
     * 自动添加好友
     */
    public static void addFriend(String id) {
        LogUtils.errorTag(TAG, "IMShipUtils-------addFriend");
        ArrayList<String> users = new ArrayList<>();
        users.add(id);
        // The application carries only the target ID; an add error is ignored, so no remark is
        // fetched.
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(id);
        //自动添加好友
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                //3.重新获取好友备注
                fetchUserRemark(id);

            }
        });
    }

    public static void fetchUserRemark(String id) {
        LogUtils.errorTag(TAG, "IMShipUtils-------getUserRemark");
        Map<String, Object> mapUser = new HashMap<>();
        mapUser.put("imAccount", id);
        // Sends the account under "imAccount" together with the app's device and head tokens;
        // server failures are ignored.
        RetrofitClient.getApiCompat().getAllUserIMInfo(mapUser, App.deviceTokenJson, App.headToken)
                .compose(

                        new DelayTransformer<>()
                )
                .subscribe(new CompatResponseObserver<MessageUserBean>() {
                               @Override
                               public void onSuccess(MessageUserBean model, String message) {
                                   setUserRemark(id, model.getRemark(), model.isMember());
                               }

                               @Override
                               public void onFailure(Throwable e, String msg) {

                               }

                               @Override
                               public void onFinish() {

                               }

                           }

                );
    }

    /**
     * 判断是否是好友以及自动添加
     */
    public static void ensureFriend(String id) {
        LogUtils.errorTag(TAG, "IMShipUtils-------isFriend");
        List<String> uids = new ArrayList<>();
        uids.add(id);
        // Checks a one-element list, so only the first result is read.
        V2TIMManager.getFriendshipManager().checkFriend(uids, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                //1.校验好友关系
                int resultType = v2TIMFriendCheckResults.get(0).getResultType();
                //1.1 先添加好友再设置备注
                if (resultType == 0) {
                    addFriend(id);
                }
                //1.2 获取名字
                if (resultType == 1) {
                    fetchUserRemark(id);
                }
                //1.3 添加好友
                if (resultType == 2) {
                    addFriend(id);
                }
                //1.4 获取名字
                if (resultType == 3) {
                    fetchUserRemark(id);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 设置备注
     */
    public static void setUserRemark(String id, String remark, boolean isMembers) {
        LogUtils.errorTag(TAG, "IMShipUtils-------addUserRemark");
        ArrayList<String> users = new ArrayList<>();
        users.add(id);
        V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
        v2TIMFriendInfo.setUserID(id);
        v2TIMFriendInfo.setFriendRemark(remark);
        //设置备注
        V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, null);
    }
}
