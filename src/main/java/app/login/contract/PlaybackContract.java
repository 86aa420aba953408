/*
 * Declares the background-playback contract: the presenter starts or stops playback for a player
 * id, and the view adds no callbacks of its own.
 */
package app.login.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 后台播放模块契约接口
 */
public interface PlaybackContract {

    abstract class PlaybackPresenter extends BasePresenter<PlaybackView> {
        /** 设置后台播放状态 */
        public abstract void setPlaybackState(long playerId, boolean isStart);
    }

    interface PlaybackView extends MvpContract.View2 {
    }
}
