/*
 * Shows a workbench rank card. It inflates its layout, binds the child views, fills the rocket
 * timer and the rank text from a RocketBean, and routes clicks. Search and rocket clicks go to a
 * RocketListener that the host supplies. The help click opens a web page with the app tokens added
 * to its address. The recommend image sends a switch request; on success it swaps the image for
 * the rank text and posts refresh tags on AppEventBus. The host must call setActivity,
 * setIndexRocketListener and setPageData before the clicks that depend on them.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.activity.RocketWebViewActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.ui.dialog.CommonSingleBtnDialog;

import androidx.annotation.Nullable;

import app.analytics.AppEventBus;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作台排行榜View
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WorkbenchRocketView extends LinearLayout {
    @BindView(R.id.img_container)
    public ImageView imgContainer;
    @BindView(R.id.rocket_layout)
    public RocketTimeView rocketLayout;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.img_recommend)
    public ImageView imgRecommend;

    public FragmentActivity activity;
    public RocketBean rocketBean;
    public RocketListener listener;

    public WorkbenchRocketView(Context context) {
        this(context, null);
    }

    public WorkbenchRocketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkbenchRocketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before binding because ButterKnife.bind looks up
        // the annotated ids among the children just attached; in the reverse order the required
        // views would not be found.
        LayoutInflater.from(context).inflate(R.layout.view_workbench_recket, this);
        ButterKnife.bind(this);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    // Only the first non-null listener is kept, and later calls are ignored even if they pass a
    // different one. Passing null leaves the field empty, so a later call can still set it.
    public void setIndexRocketListener(RocketListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    // rocketBean must be non-null. It is stored for the rocket click, and its rank becomes the
    // label, so rank 3 gives 第3位.
    public void setPageData(RocketBean rocketBean) {
        this.rocketBean = rocketBean;

        rocketLayout.setRocketData(rocketBean);

        tvRank.setText("第" + rocketBean.getRank() + "位");
    }

    // Passing true shows the rank and hides the recommend image, and false does the reverse, so
    // exactly one of the two is visible.
    public void setRecommendStatus(boolean isOpen) {
        if (isOpen) {
            tvRank.setVisibility(VISIBLE);
            imgRecommend.setVisibility(GONE);
        } else {
            tvRank.setVisibility(GONE);
            imgRecommend.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.img_container, R.id.tv_search, R.id.tv_help, R.id.img_rocket, R.id.img_recommend})
    public void onClick(View view) {
        // img_container and tv_search fall through to the same search callback. img_rocket passes
        // the bean stored by setPageData, which is null until the first setPageData call.
        switch (view.getId()) {
            case R.id.img_container:
            case R.id.tv_search:
                if (listener != null) {
                    listener.onSearchClick();
                }
                break;
            case R.id.img_rocket:
                if (listener != null) {
                    listener.onRocketClick(rocketBean);
                }
                break;
            case R.id.tv_help:
                // This needs the activity from setActivity. The page address is the string
                // resource followed by the two App tokens as query parameters, giving
                // base?token=A&headToken=B.
                String rocketUrl = activity.getString(R.string.web_rocket_desc) + "?token=" + App.deviceTokenJson + "&headToken=" + App.headToken;
                RocketWebViewActivity.start(activity, rocketUrl);
                break;
            case R.id.img_recommend:
                setSwitchStatus();
                break;
        }
    }

    // Always sends recommendSwitch=1 together with the app tokens. On success the view moves to
    // the same state that setRecommendStatus(true) produces and posts two tags so that other
    // subscribers can refresh.
    public void setSwitchStatus() {
        Map<String, Object> param = new HashMap<>();
        param.put("recommendSwitch", 1);
        RetrofitClient.getApiCompat()
                .setSwitchStatus(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        tvRank.setVisibility(VISIBLE);
                        imgRecommend.setVisibility(GONE);
                        AppEventBus.postTag("refresh_rocket");
                        AppEventBus.postTag("modify_index_switch");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        //判断是不是拒绝的接口
                        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 80004) {
                            showRecommendError(msg);
                        } else {
                            ToastHelper.getInstance().show(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // Uses getContext rather than activity, so it works even if setActivity was never called.
    private void showRecommendError(String msg) {
        CommonSingleBtnDialog dialog = new CommonSingleBtnDialog(getContext(),
                "开通推荐失败",
                msg,
                "我知道了");
        dialog.show();
    }

    // Its methods are called only from onClick, and only after a listener has been set.
    public interface RocketListener {
        void onSearchClick();

        void onRocketClick(RocketBean rocketBean);
    }

}
