/*
 * Maps a media path asynchronously to the path that is actually loaded.
 */
package com.quanevan.qingshuomentor.module.course.play;

import app.core.callback.Callback2;

public interface PathProvider {
    void onPathTransform(String path, Callback2<String> callback);
}
