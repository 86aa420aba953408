package app.result;

import com.quanevan.qingshuomentor.result.ResultInfo;

/**
 * Receives the result of a screen started with {@link ActivityLauncher}.
 */
public interface ResultCallback {
    void onResult(ResultInfo result);
}
