/*
 * Extends the core MVP fragment so that audio playback stops whenever the fragment becomes
 * invisible or pauses, and turns lazy loading on for every subclass.
 */
package app.workbench.base;

import android.annotation.SuppressLint;

import app.core.callback.BasePresenter;
import app.util.AudioPlayer;

public abstract class BaseMvpFragment<P extends BasePresenter> extends app.core.callback.BaseMvpFragment<P> {
    @Override
    public void onInvisible() {
        super.onInvisible();
        AudioPlayer.getInstance().stopPlayback();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }


    @Override
    @SuppressLint("MissingSuperCall")
    public void onPause() {
        // Calls pauseSuper instead of super.onPause(), which is why the MissingSuperCall lint is
        // suppressed.
        pauseSuper();
        AudioPlayer.getInstance().stopPlayback();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onResume() {
        resumeSuper();
    }

    public void isParentNotVisible(){

    }
}
