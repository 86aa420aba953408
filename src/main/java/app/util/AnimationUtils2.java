package app.util;

import android.view.View;

/**
 * Small view animations.
 */
public final class AnimationUtils2 {

    private AnimationUtils2() {
    }

    /** The view rises a little and fades in. */
    public static void playEntranceAnimation(View view) {
        view.setAlpha(0f);
        view.setTranslationY(DensityUtils.dpToPx(40f));
        view.animate().alpha(1f).translationY(0f).setDuration(300).start();
    }
}
