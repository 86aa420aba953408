/*
 * Turns a stream of login responses into a completion signal while setting up the session.
 * Responses are screened first (see the check inside flatMap). A user who passes goes through
 * SchedulerTransformer, and the map step then copies its fields into a new App.currentUser,
 * replaces the stored user row, refreshes the token, binds the push alias and starts the IM login.
 * The emitted Object carries no data; a subscriber only learns that these steps ran.
 */
package app.call.state;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.BaseUserBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.tencent.imsdk.v2.V2TIMManager;

import app.data.bean.UserAccount;
import app.database.DaoManager;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class LoginTransformer implements ObservableTransformer<ResponseCompat<BaseUserBean>, Object> {

    @Override
    public ObservableSource<Object> apply(Observable<ResponseCompat<BaseUserBean>> upstream) {
        return upstream.flatMap(new Function<ResponseCompat<BaseUserBean>, ObservableSource<BaseUserBean>>() {
            @Override
            public ObservableSource<BaseUserBean> apply(ResponseCompat<BaseUserBean> response) {
                // A failed response, or a user whose getIsMentorAnchor() is not 1, becomes an
                // ApiException instead of a user.
                if (!response.isSuccess()) {
                    return Observable.error(new ApiException(response.getMsg()));
                }

                // Assumes that a successful response always carries a user.
                BaseUserBean user = response.getData();

                if (user.getIsMentorAnchor() != 1) {
                    return Observable.error(new ApiException("您不是咨询师，请登录情说用户版"));
                }

                return Observable.just(user);
            }
        }).compose(new SchedulerTransformer<BaseUserBean>())
                .map(new Function<BaseUserBean, Object>() {
                    @Override
                    public Object apply(BaseUserBean baseUserBean) {
                        App.currentUser = new UserAccount();
                        App.currentUser.setUserId(baseUserBean.getId());
                        // Fields are not mapped by name: mobile goes to nickname, key to name,
                        // urlSig to token, showShare to status and pushStatus to approved.
                        App.currentUser.setNickname(baseUserBean.getMobile());
                        App.currentUser.setName(baseUserBean.getKey());
                        App.currentUser.setImAccount(baseUserBean.getImAccount());
                        App.currentUser.setToken(baseUserBean.getUrlSig());
                        App.currentUser.setRole(baseUserBean.getIsMentorAnchor());
                        App.currentUser.setStatus(baseUserBean.getShowShare());
                        App.currentUser.setApproved(baseUserBean.isPushStatus());
                        // Clearing the table before inserting leaves this user as the only stored
                        // row.
                        DaoManager.getInstance().getUserDao().deleteAll();
                        DaoManager.getInstance().getUserDao().insertOrReplace(App.currentUser);
                        App.updateToken();
                        App.bindPushAlias();

                        // The IM login passes a null callback, so its outcome is not reported to
                        // this stream; the Object is emitted either way.
                        V2TIMManager.getInstance().login(baseUserBean.getImAccount(), baseUserBean.getUrlSig(), null);
                        return new Object();
                    }
                });
    }
}
