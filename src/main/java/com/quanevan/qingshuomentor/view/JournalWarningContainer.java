/*
 * Warning bar for article editing that shows a message chosen by a type code and hides itself
 * after about three seconds. The constructor inflates view_journal_warning and binds its views
 * with ButterKnife. setContent picks the text for codes 1 to 4, shows ll_warning and restarts the
 * hide timer.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

import app.rx.SchedulerTransformer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@SuppressLint({"NonConstantResourceId", "CheckResult", "SetTextI18n"})
public class JournalWarningContainer extends TUILinearLayout {

    // Tick value at which the bar is hidden.
    public static final int MAX_TICK = 3;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_warning)
    public LinearLayout llWarning;
    private Disposable countdown;

    public JournalWarningContainer(Context context) {
        this(context, null);
    }

    public JournalWarningContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalWarningContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_journal_warning, this);
        // Binding must follow inflation, because the views are looked up among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void setContent(int type) {
        // An unknown code leaves the previous text in place, but the bar is still shown and the
        // timer restarts.
        switch (type) {
            case 1:
                tvDesc.setText("请添加封面图");
                break;
            case 2:
                tvDesc.setText("请输入文章标题");
                break;
            case 3:
                tvDesc.setText("文章内容至少需要800字");
                break;
            case 4:
                tvDesc.setText("文章内容请控制在5000字以内");
                break;
        }

        llWarning.setVisibility(VISIBLE);
        startCountdown();
    }

    private void startCountdown() {
        // Emits 0..3 at 0, 1, 2 and 3 s and hides on 3, so the warning stays about three seconds.
        // Each call cancels the previous timer and starts its own.
        if (countdown != null) {
            countdown.dispose();
        }
        countdown = Observable.intervalRange(0, MAX_TICK + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(aLong -> {
                    if (aLong == MAX_TICK) {
                        llWarning.setVisibility(GONE);
                    }
                });
    }
}
