/*
 * Callbacks through which the player reports track completion and status snapshots.
 */
package com.quanevan.qingshuomentor.module.course.play;

import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;

public interface NotifyProvider {

    void notifyPlayFinish(int playMode, boolean autoPlay);

    void notifyPlayStatusChange(PlayStatus status);
}
