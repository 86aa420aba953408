/*
 * Runs phone registration for a teacher: sending an SMS code, registering with it, then loading
 * the review status. Each call builds a parameter map and sends it through
 * RetrofitClient.getLoginApi() with App.headToken, tying the request to the presenter's lifecycle
 * with bindLifecycle. On success, registerTeacher builds the status token itself and chains into
 * loadRegisterStatus, so the view receives onRegisterSuccess and then onStatusLoaded.
 */
package app.register.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.BaseUserBean;
import com.quanevan.qingshuomentor.module.bean.Token;
import com.quanevan.qingshuomentor.module.regitser.bean.TeacherStatus;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.register.contract.RegisterContract;
import app.rx.SchedulerTransformer;
import app.util.Base64Utils;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {

    @Override
    public void sendSmsCode(int nationCode, String phoneNumber) {
        view.showLoadingDialog(null);
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phoneNumber);
        // type 3 and mentor 1 are sent as fixed values with every code request.
        map.put("type",3);
        map.put("mentor", 1);
        map.put("nationCode", nationCode);
        RetrofitClient
                .getLoginApi()
                .getMessageCode(map,App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view){
                    // The loading dialog shown at the start of the call is hidden only in this
                    // callback.
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("发送成功，请注意查收");
                        view.onCodeSent();
                    }
                });

    }

    @Override
    public void registerTeacher(int nationCode,String phoneNum, String code, String deviceId) {
        view.showLoadingDialog(null);
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phoneNum);
        map.put("code",code);
        // The device id comes from App.deviceId, the same value later placed in the status token.
        map.put("deviceId",App.deviceId);
        map.put("nationCode", nationCode);
        RetrofitClient.getLoginApi()
                .register(map,App.headToken)
                .compose(bindLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<BaseUserBean>(){
                    @Override
                    public void onSuccess(BaseUserBean bean, String msg) {
                        view.onRegisterSuccess(bean);
                        // The status token is a Token holding the device id and the returned key,
                        // serialised to JSON with Gson and then Base64-encoded. That string is
                        // what loadRegisterStatus sends.
                        Token token = new Token();
                        token.setDeviceId(App.deviceId);
                        token.setKey(bean.getKey());
                        String jsonStr = new Gson().toJson(token);
                        String encode = Base64Utils.encode(jsonStr);
                        //插入后，能获得实体bean，然后查询审核结果
                        loadRegisterStatus(encode);
                    }

                    // On error the dialog is hidden and the message shown. On success it stays up,
                    // because onFinish below is empty and loadRegisterStatus shows and later hides
                    // the dialog itself.
                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingDialog();
                        view.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    // 加载注册状态
    @Override
    public void loadRegisterStatus(String token) {
        view.showLoadingDialog(null);
        HashMap<String, Object> map = new HashMap<>();
        // The status request sends an empty map; its only inputs are the caller's token and
        // App.headToken.
        RetrofitClient.getLoginApi()
                .registerStatus(map,token,App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<TeacherStatus>(){
                    @Override
                    public void onSuccess(TeacherStatus entity, String msg) {
                        view.onStatusLoaded(entity);
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showErrorToast(msg);
                    }
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
