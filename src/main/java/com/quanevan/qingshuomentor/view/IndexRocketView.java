/*
 * Shows a rocket count, rank and launch countdown, and forwards clicks to a RocketClickListener.
 * bindRocket fills the texts and images from a RocketBean. When the remaining time is positive, it
 * starts an RxJava countdown that updates two time labels each second. When the countdown
 * completes, it shows the go icon and posts "refresh_rocket" on AppEventBus. Detaching disposes a
 * running countdown and marks it paused. Reattaching restarts it from countdownEnd against
 * elapsedRealtime, so time spent off screen still counts down.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import app.analytics.AppEventBus;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.rx.SchedulerTransformer;
import app.util.TimeUtils;
import app.util.SpanTextBuilder;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IndexRocketView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public PFMTextView numberText;
    public PFMTextView rankText;
    public ImageView goIcon;
    public PFMTextView rocketTimeText;
    public PFMTextView remainTimeText;
    public TUIImageView rocketImage;
    public RoundProgressBar progressBar;
    public RocketClickListener listener;
    public RocketBean rocketBean;
    public Disposable subscription;
    /**
     * elapsedRealtime in milliseconds at which the current countdown reaches zero.
     */
    private long countdownEnd;
    /**
     * Set only when detaching cancelled a live countdown; it tells onAttachedToWindow to resume.
     */
    private boolean countdownPaused;

    public IndexRocketView(Context context) {
        this(context, null);
    }

    public IndexRocketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexRocketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_index_rocket, this);
        numberText = findViewById(R.id.tv_rocket_num);
        rankText = findViewById(R.id.tv_rocket_rank);
        goIcon = findViewById(R.id.img_go);
        rocketTimeText = findViewById(R.id.tv_rocket_time);
        remainTimeText = findViewById(R.id.tv_time);
        rocketImage = findViewById(R.id.tv_rocket_img);
        progressBar = findViewById(R.id.roundedImage);

        findViewById(R.id.tv_rocket_img).setOnClickListener(this);
        findViewById(R.id.view_release).setOnClickListener(this);
        findViewById(R.id.tv_rocket_question).setOnClickListener(this);
        findViewById(R.id.ll_container).setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bindRocket(RocketBean rocketBean) {
        this.rocketBean = rocketBean;
        // Clearing the flag and disposing the old countdown keeps a previous bean's timer from
        // ticking or resuming.
        countdownPaused = false;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        this.rankText.setText("第" + rocketBean.getRank() + "位");
        this.numberText.setVisibility(rocketBean.getRocketCount() == 0 ? GONE : VISIBLE);
        this.numberText.setText(String.valueOf(rocketBean.getRocketCount()));
        // With no rockets, the shadow image is shown and the remaining-time label is hidden.
        if (rocketBean.getRocketCount() == 0) {
            ImageLoader.with(context).load(R.drawable.icon_index_roket_shadow).into(rocketImage);
            remainTimeText.setVisibility(GONE);
        } else {
            if (rocketBean.isLaunchRocket()) {
                ImageLoader.with(context).asGif().load(R.drawable.rocket_gif).into(rocketImage);
                goIcon.setVisibility(VISIBLE);
                rocketTimeText.setVisibility(GONE);
            } else {
                goIcon.setVisibility(GONE);
                rocketTimeText.setVisibility(VISIBLE);
                ImageLoader.with(context).load(R.drawable.icon_index_roket_shadow).into(rocketImage);
            }

            // Any nonzero remaining time shows the labels, but only a positive value starts the
            // countdown.
            remainTimeText.setVisibility(rocketBean.getRemainLaunchTime() != 0 ? VISIBLE : GONE);
            progressBar.setVisibility(rocketBean.getRemainLaunchTime() != 0 ? VISIBLE : GONE);

            if (rocketBean.getRemainLaunchTime() > 0) {
                startCountdown(rocketBean.getRemainLaunchTime());
            }
        }
    }

    private void startCountdown(long duration) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        countdownEnd = SystemClock.elapsedRealtime() + duration;
        // intervalRange emits 1 to duration/1000, one value per second after a one-second delay.
        // For example, 5500 ms gives five ticks, and the last tick leaves 500 ms. A duration under
        // 1000 ms gives a count of 0, so no tick is emitted before onComplete.
        Observable.intervalRange(1, duration / 1000, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so that a rebind or a detach can cancel this
                        // countdown.
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long along) {
                        // Each tick stands for one elapsed second. For example, with a duration of
                        // 5500 and a tick of 2, 3500 ms is formatted.
                        String time = TimeUtils.formatMinuteSecondText(duration - along * 1000);

                        // A formatted "0" is shown as "1" in the minute label.
                        remainTimeText.setText(SpanTextBuilder.from().append(time.equals("0") ? "1" : time).append("min").setFontSize(12, true).build());
                        rocketTimeText.setVisibility(VISIBLE);
                        rocketTimeText.setText(time);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(GONE);
                        rocketTimeText.setVisibility(GONE);
                        goIcon.setVisibility(VISIBLE);
                        AppEventBus.postTag("refresh_rocket");
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownPaused) {
            countdownPaused = false;
            // The remaining time is clamped at 0 when the end time passed while the view was
            // detached. Zero produces no ticks and goes straight to completion.
            startCountdown(Math.max(countdownEnd - SystemClock.elapsedRealtime(), 0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a countdown that was still running is marked paused, so a finished or never-started
        // one is not restarted.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            countdownPaused = true;
        }
    }

    @Override
    public void onClick(View v) {
        // The image and the release area both report a rocket click with the current bean, which
        // is null until bindRocket has run.
        switch (v.getId()) {
            case R.id.tv_rocket_img:
            case R.id.view_release:
                if (listener != null) {
                    listener.onRocketClick(rocketBean);
                }
                break;
            case R.id.tv_rocket_question:
                if (listener != null) {
                    listener.onQuestionClick();
                }
                break;
            case R.id.ll_container:
                if (listener != null) {
                    listener.onContainerClick();
                }
                break;
        }
    }

    public void setIndexRocketListener(RocketClickListener listener) {
        // Only the first listener is kept; later calls are ignored while one is set.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface RocketClickListener {

        void onQuestionClick();

        void onRocketClick(RocketBean rocketBean);

        void onContainerClick();
    }
}
