/*
 * Plays property animations on a view: a plain alpha fade, or a vertical 360-pixel slide played
 * together with a fade through one AnimatorSet. Each call replaces the static fadeAnimator, and
 * the combined case also replaces animatorSet, so addListener and stopAnimatorSet act on whichever
 * animation was started last. The nested callback class has empty listener methods that a caller
 * can subclass and pass to addListener.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimatorUtils {

    /**
     * Holds the alpha animator from the latest fadeAlpha call, or the translation animator from
     * the latest playRotateFade call; each call overwrites it.
     */
    public static ObjectAnimator fadeAnimator;

    public static AnimatorSet animatorSet;

    /**
     * Direction codes for playRotateFade: the FROM values slide the view in to translationY 0, and
     * the TO values slide it out from 0, each over 360 pixels.
     */
    public static final int ROTATE_FROM_TOP = 0, ROTATE_TO_TOP = 1, ROTATE_FROM_BOTTOM = 2, ROTATE_TO_BOTTOM = 3;

    /**
     * 添加animator监听
     */
    public static void addListener(AnimatorCallbacks callbacks) {
        // Needs a prior fadeAlpha or playRotateFade call, because the listener goes on the stored
        // fadeAnimator, which is null before then and already started after.
        fadeAnimator.addListener(callbacks);
    }

    /**
     * 淡入淡出动画
     * @param target 执行操作的view
     * @param interpolator 插值器
     * @param duration 时长
     * @param isIn 是否淡入 true 淡入 0-1 false 淡出 1-0
     */
    public static void fadeAlpha(View target,Interpolator interpolator,int duration, boolean isIn) {
        // isIn picks the alpha range, 0 to 1 to fade in or 1 to 0 to fade out; a null interpolator
        // keeps the animator's default.
        if(isIn) {
            fadeAnimator = ObjectAnimator.ofFloat(target,"alpha",0,1);
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(target,"alpha",1,0);
        }
        if(interpolator != null) {
            fadeAnimator.setInterpolator(interpolator);
        }
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
    }

    /**
     * 平移淡入淡出动画
     * @param target 执行操作的view
     * @param interpolator 插值器
     * @param duration 时长
     * @param isIn 是否淡入 true 淡入 0-1 false 淡出 1-0
     * @param direction 平移方向
     */
    public static void playRotateFade(View target, Interpolator interpolator, int duration
        , boolean isIn,int direction) {
        animatorSet = new AnimatorSet();
        // ROTATE_FROM_TOP moves the view from -360 to 0 pixels, ending at its laid-out place, and
        // ROTATE_TO_BOTTOM moves it from 0 to 360; any other value leaves fadeAnimator as the
        // previous call stored it.
        switch (direction) {
            case ROTATE_FROM_TOP:
                fadeAnimator = ObjectAnimator.ofFloat(target,"translationY",-360,0);
                break;
            case ROTATE_TO_TOP:
                fadeAnimator = ObjectAnimator.ofFloat(target,"translationY",0,-360);
                break;
            case ROTATE_FROM_BOTTOM:
                fadeAnimator = ObjectAnimator.ofFloat(target,"translationY",360,0);
                break;
            case ROTATE_TO_BOTTOM:
                fadeAnimator = ObjectAnimator.ofFloat(target,"translationY",0,360);
                break;
            default:
                break;
        }
        if(interpolator != null) {
            fadeAnimator.setInterpolator(interpolator);
        }
        fadeAnimator.setDuration(duration);

        ObjectAnimator animator;

        if(isIn) {
            animator = ObjectAnimator.ofFloat(target,"alpha",0,1);
        } else {
            animator = ObjectAnimator.ofFloat(target,"alpha",1,0);
        }

        if(interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        animator.setDuration(duration);
        // play().with() starts the translation and the fade together; both share the same duration
        // and interpolator, so they finish together.
        animatorSet.play(fadeAnimator).with(animator);
        animatorSet.start();
    }

    public static void stopAnimatorSet() {
        // end() jumps the set's animators to their final values instead of leaving the view
        // part-way; a lone fadeAlpha animation is not in the set and is not stopped here.
        if(animatorSet != null) {
            animatorSet.end();
        }
    }

    //animator回调监听
    public static class AnimatorCallbacks implements Animator.AnimatorListener {

        /**
         * 动画开始的时候
         * @param animator 当前动画
         */
        @Override
        public void onAnimationStart(Animator animator) {

        }

        /**
         * 动画结束的时候
         * @param animator 当前动画
         */
        @Override
        public void onAnimationEnd(Animator animator) {

        }

        /**
         * 动画取消的时候调用
         * @param animator 当前动画
         */
        @Override
        public void onAnimationCancel(Animator animator) {

        }

        /**
         * 动画重复执行的时候调用
         * @param animator 当前动画
         */
        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
