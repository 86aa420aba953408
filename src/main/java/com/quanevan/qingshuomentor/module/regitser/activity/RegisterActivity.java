/*
 * Drives a phone-number registration screen: the user picks a calling code, enters a phone number
 * and a 4-digit SMS code, and must tick the agreement box before the presenter is asked to
 * register. Presenter callbacks come back into this view: onCodeSent starts a 60-second resend
 * countdown, onRegisterSuccess stores the returned user, and onStatusLoaded reads that stored user
 * to build an encoded token and choose the next step. So onRegisterSuccess must run before
 * onStatusLoaded. Text watchers keep the confirm button and the clear-phone icon in step with the
 * inputs, and certain event tags close the screen.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.BaseUserBean;
import com.quanevan.qingshuomentor.module.bean.Token;
import com.quanevan.qingshuomentor.module.regitser.bean.TeacherStatus;
import com.quanevan.qingshuomentor.result.ResultInfo;
import com.quanevan.qingshuomentor.ui.activity.SelectCountryCodeActivity;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.Event;
import app.register.contract.RegisterContract;
import app.register.presenter.RegisterPresenterImpl;
import app.result.ActivityLauncher;
import app.result.ResultCallback;
import app.rx.SchedulerTransformer;
import app.util.Base64Utils;
import app.util.StatusBarUtils;
import app.util.ViewUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class RegisterActivity extends MVPActivity<RegisterPresenterImpl> implements RegisterContract.RegisterView {

    @BindView(R.id.btn_country_code)
    public TUITextView btnCountryCode;
    @BindView(R.id.et_phone)
    public AppCompatEditText etPhone;
    @BindView(R.id.btn_clear_phone)
    public AppCompatImageView btnClearPhone;
    @BindView(R.id.et_code)
    public AppCompatEditText etCode;
    @BindView(R.id.btn_get_code)
    public AppCompatTextView btnGetCode;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;
    @BindView(R.id.img_check)
    public TUIImageView imgCheck;

    // Calling code sent with every SMS and register request; starts at 86 and is replaced by the
    // country picker's result.
    public int countryCode = 86;
    // Set only by onRegisterSuccess; onStatusLoaded and encodeToken dereference it, so it must be
    // filled before a status arrives.
    public BaseUserBean userBean;
    // Flipped by the check image; it is read only when confirm is pressed, so ticking it does not
    // re-enable anything by itself.
    public boolean agreedProtocol = false;

    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        etPhone.setHint("请输入常用手机号");
        // Caps typed input at 11 characters, the same exact length the confirm handler demands.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-evaluates the clear icon whenever focus enters or leaves the phone field, not
                // only on edits.
                ViewUtils.updateVisibilityByInput(btnClearPhone, etPhone);
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every phone edit rechecks the confirm button against both fields and refreshes
                // the clear icon.
                updateConfirmButton();
                ViewUtils.updateVisibilityByInput(btnClearPhone, etPhone);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field affects only the confirm button; it has no clear icon.
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onRegisterSuccess(BaseUserBean userBean) {
        this.userBean = userBean;
    }

    // Passes both inputs to ViewUtils; both text watchers call this, so the button state follows
    // every edit in either field.
    private void updateConfirmButton() {
        ViewUtils.enableIfAllFilled(btnConfirm, etPhone, etCode);
    }

    // The interval's first tick fires at once and the take limit ends it after 61 ticks, so the
    // label runs 60s to 0s over about a minute. bindToLifecycle ends the stream with the activity,
    // errors are swallowed, and the completion action resets the button.
    @Override
    @SuppressLint("CheckResult")
    public void onCodeSent() {
        // 61 ticks: counts down from 60s to 0s, then re-enables the button
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new SchedulerTransformer<>())
                .compose(bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Disabling at subscription, before the first tick, stops a second tap
                        // from requesting another code.
                        btnGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick value aLong counts up from 0, so 60 - aLong gives the label: tick 0
                        // shows "60s", tick 60 shows "0s".
                        btnGetCode.setText((60 - aLong) + "s");
                        btnGetCode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only on normal completion after the last tick, restoring the
                        // original label and letting the user request again.
                        btnGetCode.setText(R.string.get_phone_code);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_country_code, R.id.btn_clear_phone, R.id.btn_get_code, R.id.btn_confirm, R.id.img_check, R.id.service_protocol, R.id.private_protocol, R.id.btn_register_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_country_code:
                // Request code 1; on success the picked code comes from the "code" extra, with -1
                // as the fallback if the extra is absent.
                ActivityLauncher.with(this).startForResult(SelectCountryCodeActivity.class, 1, new ResultCallback() {
                    @Override
                    public void onResult(ResultInfo result) {
                        if (result.success) {
                            countryCode = result.data.getIntExtra("code", -1);
                            // Codes below 10 get a leading zero: 1 shows "+ 01", 86 shows "+ 86".
                            btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                        }
                    }
                });
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_clear_phone:
                btnClearPhone.setVisibility(View.INVISIBLE);
                // Clearing the text fires the phone watcher, which re-runs updateConfirmButton
                // with an empty phone field.
                etPhone.setText(null);
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked here; the 11-digit rule applies only at confirm.
                if (etPhone.length() == 0) {
                    showToast("请输入手机号码");
                    return;
                }
                presenter.sendSmsCode(countryCode, etPhone.getText().toString());
                break;
            case R.id.btn_confirm:
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                // Checks run in order (phone exactly 11 characters, code exactly 4, agreement
                // ticked). The first failure shows a toast and returns without calling the
                // presenter.
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (code.length() != 4) {
                    showToast("请输入正确的验证码！");
                    return;
                }
                if (!agreedProtocol) {
                    showToast("请阅读并同意用户协议、隐私政策、注册协议！");
                    return;
                }
                presenter.registerTeacher(countryCode, phone, code, "");
                break;
            case R.id.img_check:
                // The image's selected state mirrors the flag so the checkbox look matches what
                // confirm will test.
                agreedProtocol = !agreedProtocol;
                imgCheck.setSelected(agreedProtocol);
                break;
            case R.id.service_protocol:
                // Each of the three agreement links opens a web page titled by a literal, with its
                // URL from a string resource.
                WebActivity.start(this, "用户协议",getString(R.string.web_user_protocol));
                break;
            case R.id.private_protocol:
                WebActivity.start(this, "隐私协议",getString(R.string.web_private_protocol));
                break;
            case R.id.btn_register_protocol:
                WebActivity.start(this, "注册用户协议",getString(R.string.web_register_protocol));
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Any of these three tags closes the screen; other tags are ignored.
        switch (event.tag) {
            case "close_register":
            case "login_in":
            case "register":
                finish();
                break;
        }
    }


    @Override
    public void onStatusLoaded(TeacherStatus status) {
        // A null or empty mentor id means no record yet, so the else branch always opens step one.
        if (status.getMentorId() != null && !status.getMentorId().equals("")) {
            // Statuses 0 and 2 open step one (2 first toasts the rejection reason). Statuses 1, 3
            // and 4 only show a toast, and other values do nothing.
            switch (status.getStatus()) {
                case 0://注册
                    TeacherRegisterStepOneActivity.start(this, encodeToken(), userBean.getId());
                    break;
                case 3://待初审
                    showToast("待初审");
                    break;
                case 4://待复审
                    showToast("待复审");
                    break;
                case 2://不通过
                    showToast("审核不通过," + status.getReason());
                    TeacherRegisterStepOneActivity.start(this, encodeToken(), userBean.getId());
                    break;
                case 1://认证通过
                    showToast("审核通过，请前往登录!");
                    break;
            }
        } else {
            TeacherRegisterStepOneActivity.start(this, encodeToken(), userBean.getId());
        }
    }

    // Puts the app's device id and the registered user's key into a Token, serializes it to JSON
    // with Gson and Base64-encodes the result. It builds a new token on each call.
    private String encodeToken() {
        Token token = new Token();
        token.setDeviceId(App.deviceId);
        token.setKey(userBean.getKey());
        return Base64Utils.encode(new Gson().toJson(token));
    }

}
