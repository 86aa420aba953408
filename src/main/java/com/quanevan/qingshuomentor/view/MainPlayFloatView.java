/*
 * A floating bar that shows a cover image, a title, a subtitle and a time, with play/pause and
 * close buttons, and slides off and back as a parent scrolls. It is filled in one of two ways.
 * showPlayback starts a one-second ticker that counts up from a given start time. updatePlayState
 * instead takes a media object and a current time, and stops that ticker. Whether the media field
 * is set decides where a tap on the bar goes and which close callback fires.
 * FloatShowHideBehaviour passes vertical nested scrolls from a CoordinatorLayout to onScrollDelta,
 * which hides or shows the bar.
 */
package com.quanevan.qingshuomentor.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean;
import com.quanevan.qingshuomentor.view.crop.CropFrameLayout;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.call.AgoraManager;
import app.rx.SchedulerTransformer;
import app.util.DensityUtils;
import app.util.TimeFormatter;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 回放、音频悬浮
 */
@SuppressLint("NonConstantResourceId")
public class MainPlayFloatView extends TUILinearLayout {
    /**
     * Callbacks for the owner of the bar. A tap on the bar calls onOpenPlayer when media is set
     * and onOpenDetail when it is null. The close button calls onClose or onDismiss by the same
     * test.
     */
    public interface FloatFunctionListener {
        /**
         * 开始播放回访
         */
        void onPlay();

        /**
         * 暂停回访
         */
        void onPause();

        /**
         * 关闭
         */
        void onClose();

        /**
         * 关闭（无媒体信息时）
         */
        void onDismiss();

        /**
         * 打开播放页
         */
        void onOpenPlayer();

        /**
         * 打开详情
         */
        void onOpenDetail();
    }

    @BindView(R.id.image)
    public AppCompatImageView image;
    @BindView(R.id.image_container)
    public CropFrameLayout imageContainer;
    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.time)
    public AppCompatTextView time;
    @BindView(R.id.sub_title)
    public AppCompatTextView subTitle;
    @BindView(R.id.info_layout)
    public ConstraintLayout infoLayout;
    @BindView(R.id.btn_play_function)
    public TUIImageView btnPlayFunction;
    @BindView(R.id.btn_up)
    public AppCompatImageView btnUp;
    public Context context;
    /**
     * Subscription of the ticker started by showPlayback. It is disposed before a new ticker
     * starts, in updatePlayState, in hideAndDispose and on detach.
     */
    public Disposable disposable;
    public FloatFunctionListener functionListener;
    public MediaExtraJsonBean media;//仅当听回放的时候存在
    /**
     * Set while a hide() or show() translation runs, and cleared only in that animation's end
     * action. Calls that arrive meanwhile are dropped.
     */
    public boolean animating;
    /**
     * Scroll delta in pixels below which onScrollDelta does nothing.
     */
    public int touchSlop;
    /**
     * End value of scrollAnimator, so the expanded info panel sits scrolled 33dp horizontally.
     */
    public int slideDistance = DensityUtils.dpToPx(33.0F);
    /**
     * 展开播放信息面板
     */
    public boolean infoExpanded = false;
    /**
     * Drives infoLayout's scrollX from 0 to slideDistance over 300ms. start() runs forward and
     * reverse() runs back to 0.
     */
    public ValueAnimator scrollAnimator;

    public MainPlayFloatView(Context context) {
        this(context, null);
    }

    public MainPlayFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPlayFloatView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.main_play_float_layout, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        getUiHelper()
                .setCornerRadius(DensityUtils.DP_4)
                .setSolidColor(0xc8686868)
                .apply();
        // The bar stays invisible until showPlayback or updatePlayState makes it visible.
        setVisibility(INVISIBLE);
        // Handles taps on the bar outside the buttons, which have their own listeners. Unlike
        // onViewClicked, this does not check functionListener for null, so a listener must be set
        // before the bar can be tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == media) {
                    functionListener.onOpenDetail();
                } else {
                    functionListener.onOpenPlayer();
                }
            }
        });

        scrollAnimator = ValueAnimator.ofInt(0, slideDistance);
        scrollAnimator.setDuration(300L);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is an Integer because the animator was built with ofInt.
                Integer value = (Integer) animation.getAnimatedValue();
                infoLayout.scrollTo(value, 0);
            }
        });
    }

    /**
     * Reached through the debounced listeners set in MainPlayFloatView_ViewBinding. Nothing
     * happens until a listener is set.
     */
    @OnClick({R.id.btn_close, R.id.btn_play_function})
    public void onViewClicked(View view) {
        if (null == functionListener) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_close:
                if (null == media) {
                    functionListener.onDismiss();
                } else {
                    //关闭回访
                    functionListener.onClose();
                }
                break;
            case R.id.btn_play_function:
                if (null == media) {
                    //没有媒体信息时不处理
                    return;
                }

                // updatePlayState sets the selected state. A selected button means a tap pauses,
                // and an unselected one means a tap plays.
                if (btnPlayFunction.isSelected()) {
                    //暂停
                    //连麦中不允许暂停
                    if (null != AgoraManager.getRoomConfig()){
                        Toast.makeText(context, context.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    functionListener.onPause();
                } else {
                    //播放
                    functionListener.onPlay();
                }
                break;

        }
    }

    public void setOnMainPlayFloatFunctionListener(FloatFunctionListener listener) {
        this.functionListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker so it no longer writes to the time text once the view has left the
        // window.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Acts only when the bar is visible. It leaves any translation from hide() as it is.
     */
    public void hideAndDispose() {
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Does not set media, so taps and close keep following whatever media holds already. The time
     * text keeps its old value until the first tick. Observable.interval emits 0 after one second,
     * so with startMillis 5000 the text shows 5000 at one second, 6000 at two seconds, and so on.
     */
    public void showPlayback(String imageUrl, String titleText, String subTitleText, final long startMillis) {
        setVisibility(VISIBLE);
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

        ImageLoader.with(getContext().getApplicationContext())
                .load(imageUrl)
                .into(image);
        title.setText(titleText);
        subTitle.setText(subTitleText);

        Observable.interval(1L, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that later calls can stop this ticker.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        time.setText(TimeFormatter.formatPlaybackTime(startMillis + aLong * 1000));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * State 0 is ignored and state 4 hides the bar. Any other state shows it, and for those media
     * must be non-null, because its id is read below. With state 1 or 2 the info panel scrolls out
     * to slideDistance and the button is left unselected, so a tap plays. Any other state scrolls
     * the panel back to 0 and selects the button, so a tap pauses.
     */
    public void updatePlayState(int state, MediaExtraJsonBean media, long currentMillis) {
        if (state == 0) {
            return;
        } else if (state == 4) {
            hideAndDispose();
            return;
        }

        boolean expanded = (state == 1
                || state == 2);
        btnPlayFunction.setSelected(!expanded);
        // The animation runs only when the expanded flag changes, so repeated updates in the same
        // state do not restart it.
        if (expanded != infoExpanded) {
            infoExpanded = expanded;
            if (expanded) {
                expandInfo();
            } else {
                collapseInfo();
            }
        }

        setVisibility(VISIBLE);
        btnUp.setVisibility(VISIBLE);
        btnPlayFunction.setVisibility(VISIBLE);
        // Stops any showPlayback ticker, since the time here comes from currentMillis instead.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Reloads the image and texts only when the id or media type changes. Otherwise only the
        // time is refreshed.
        if (this.media == null || this.media.getId() != media.getId() || this.media.getMediaType() != media.getMediaType()) {
            this.media = media;
            ImageLoader.with(getContext().getApplicationContext())
                    .load(media.getImageUrl())
                    .into(image);
            title.setText(media.getTitle());
            subTitle.setText(media.getAuthor());
        }

        time.setText(TimeFormatter.formatPlaybackTime(currentMillis));
    }

    /**
     * 父容器滑动时，控制显隐
     */
    public void onScrollDelta(int consumed) {
        // Ignores deltas smaller than the touch slop in either direction, such as 3px when the
        // slop is 8px.
        if (Math.abs(consumed) < touchSlop) {
            return;
        }

        int visibility = getVisibility();
        // A bar that is not visible is never animated in or out.
        if (visibility != VISIBLE) {
            return;
        }

        if (consumed > 0) {
            //内容向上滚动--内容向上滚动，view往下
            hide();
        } else if (consumed < 0) {
            //内容向下滚动
            show();
        }
    }

    /**
     * Slides the bar down by its own height plus its bottom margin so it clears the bottom edge.
     * For example, a height of 120 and a margin of 30 give a translation of 150. When layout
     * params exist they must be MarginLayoutParams because of the cast.
     */
    public void hide() {
        if (animating) {
            return;
        }

        animating = true;
        int margin = 0;
        if (null != getLayoutParams()) {
            margin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        animate()
                .translationY(getHeight() + margin)
                .setDuration(300L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                    }
                }).start();
    }

    /**
     * Slides back to the laid-out position. The call is dropped while hide() is still running.
     */
    public void show() {
        if (animating) {
            return;
        }

        animating = true;
        animate().translationY(0)
                .setDuration(300L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                    }
                }).start();
    }

    private void expandInfo() {
        // Cancelling first stops a running collapse. Cancelling leaves scrollX at the value it had
        // reached.
        scrollAnimator.cancel();
        if (infoLayout.getScrollX() == slideDistance) {
            return;
        }

        // start() always runs the full range from 0 to slideDistance.
        scrollAnimator.start();
    }

    private void collapseInfo() {
        scrollAnimator.cancel();
        if (infoLayout.getScrollX() == 0) {
            return;

        }

        // reverse() animates from slideDistance back down to 0.
        scrollAnimator.reverse();
    }

    /**
     * Behavior that ties the bar's show and hide to scrolling in a CoordinatorLayout. The
     * (Context, AttributeSet) constructor lets a layout XML name it.
     */
    public static class FloatShowHideBehaviour extends CoordinatorLayout.Behavior<MainPlayFloatView> {
        public FloatShowHideBehaviour() {
        }

        public FloatShowHideBehaviour(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                           @NonNull MainPlayFloatView child,
                                           @NonNull View directTargetChild,
                                           @NonNull View target,
                                           int axes,
                                           int type) {
            // Accepts only vertical nested scrolls, so onNestedScroll receives only those.
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull MainPlayFloatView child,
                                   @NonNull View target,
                                   int dxConsumed,
                                   int dyConsumed,
                                   int dxUnconsumed,
                                   int dyUnconsumed,
                                   int type) {
            // Uses the consumed delta first. When the scrolling child consumed none, for example
            // when it is already at its edge, the unconsumed delta is used instead. A positive
            // value hides the bar and a negative one shows it.
            if (dyConsumed != 0) {
                child.onScrollDelta(dyConsumed);
            } else if (dyUnconsumed != 0) {
                child.onScrollDelta(dyUnconsumed);
            }
        }
    }
}
