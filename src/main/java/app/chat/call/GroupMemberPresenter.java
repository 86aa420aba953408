/*
 * Loads a group's member list page by page and lets the user follow a member. Member requests
 * first resolve the group's numeric id through fetchGroupId, either from cachedGroupId or by
 * requesting the group data with the string groupId, then request the page held in pageIndex, so
 * setGroupId must run before any load. refreshMembers starts again from page 1 and splits the
 * result into a first entry, managers and ordinary members, while loadMembers passes further pages
 * to showRefreshData. A successful follow sets dataRequested, which makes detachView post a
 * request_user_data event.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.GroupDataBean;
import com.quanevan.qingshuomentor.module.bean.GroupMemberBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;

import app.analytics.AppEventBus;
import app.model.UserFollowSwitch;
import app.chat.contract.GroupMemberContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class GroupMemberPresenter extends GroupMemberContract.Presenter {

    public String groupId;
    // 页码
    public int pageIndex = 1;

    // 群的数字ID，为 -1 时需请求群资料
    public volatile int cachedGroupId = -1;

    /**
     * Set only after a successful follow and read in detachView.
     */
    public boolean dataRequested;

    @Override
    public void detachView() {
        super.detachView();
        // The event is posted after the base detach, and only if at least one follow succeeded.
        if (dataRequested) {
            AppEventBus.postTag("request_user_data");
        }
    }

    private Observable<Integer> fetchGroupId() {

        // -1 marks an unknown id; the group data is then requested and its id emitted, otherwise
        // the cached value is emitted directly.
        if (cachedGroupId == -1) {

            Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);

            return RetrofitClient.getApiCompat().getGroupData(params, App.deviceTokenJson, App.headToken)
                    .flatMap(new Function<ResponseCompat<GroupDataBean>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull ResponseCompat<GroupDataBean> compat) {
                            if (!compat.isSuccess()) {
                                // A non-success response becomes an error carrying the server
                                // message, so the member request is never made.
                                return Observable.error(new ApiException(compat.getMsg()));
                            }
                            return Observable.just(compat.getData().getId());
                        }
                    });
        }
        return Observable.just(cachedGroupId);
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void loadMembers() {

        Observable<ResponseCompat<GroupMemberBean>> o = fetchGroupId().flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer integer) {
                // 2. 获取群成员列表
                Map<String, Object> params = new HashMap<>();
                // pageIndex is read when the group id arrives, not when loadMembers is called.
                params.put("thisPage", pageIndex);
                params.put("groupId", integer);
                return RetrofitClient.getApiCompat().getGroupMemberList(params, App.deviceTokenJson, App.headToken);
            }
        });

        o.compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean memberBean, String msg) {
                        // The page counter advances only on success, so a failed page is requested
                        // again on the next call.
                        pageIndex++;
                        view.showRefreshData(memberBean.getMemberList());
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // Paging errors go to showError, while refresh errors go to
                        // showRefreshError.
                        view.showError(throwable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void refreshMembers() {

        // 重新加载
        view.showLoading();

        // The reset must happen before the chain runs because pageIndex is read inside flatMap;
        // after a successful refresh it becomes 2, so the next loadMembers fetches page 2.
        pageIndex = 1;
        Observable<ResponseCompat<GroupMemberBean>> o = fetchGroupId().flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer integer) {
                Map<String, Object> params = new HashMap<>();
                params.put("thisPage", pageIndex);
                params.put("groupId", integer);
                return RetrofitClient.getApiCompat().getGroupMemberList(params, App.deviceTokenJson, App.headToken);
            }
        });

        o.compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean memberBean, String msg) {
                        pageIndex++;

                        List<GroupMemberBean.GroupMember> managerList = new ArrayList<>(), members = new ArrayList<>();
                        // Entry 0 is passed separately and managerAmount counts it, so managers
                        // are indices 1 to managerAmount - 1. Example: 6 entries, managerAmount 3,
                        // normalAmount 3 gives entry 0 alone, managers at 1 and 2, members at 3 to
                        // 5.
                        if (!EmptyUtils.isEmptyCollection(memberBean.getMemberList()) && memberBean.getMemberList().size() > 1
                                && memberBean.getManagerAmount() > 1) {
                            // subList returns views backed by the response list, not copies.
                            managerList = memberBean.getMemberList().subList(1, memberBean.getManagerAmount());
                        }


                        if (!EmptyUtils.isEmptyCollection(memberBean.getMemberList()) && memberBean.getNormalAmount() > 0) {
                            members = memberBean.getMemberList().subList(memberBean.getManagerAmount(), memberBean.getMemberList().size());
                        }

                        // An empty list sends null as the first entry together with two empty
                        // lists.
                        view.showMembers(EmptyUtils.isEmptyCollection(memberBean.getMemberList()) ? null : memberBean.getMemberList().get(0),
                                managerList, members);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showRefreshError(throwable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void followMentor(long qingshuoNo) {

        view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        // A single number is sent under the plural qingshuoNos key.
        params.put("qingshuoNos", qingshuoNo);

        // This chain is bound through view.bindToLifecycle, while the member loads use
        // bindLifecycle.
        RetrofitClient.getApiCompat().followMentor(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(view.bindToLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        dataRequested = true;
                        UserFollowSwitch data = new UserFollowSwitch();
                        data.setUserId(qingshuoNo);
                        data.setFollow(true);

                        // Other screens learn of the follow through a user_follow_switch event
                        // carrying the user number and follow set to true.
                        AppEventBus.postTagWithBody("user_follow_switch", data);
                    }
                });
    }

}
