package app.network.interceptor;

import java.io.IOException;

import app.util.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the status and time of its answer, through LogUtils.
 */
public class LoggingInterceptor implements Interceptor {

    public static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.debugTag(TAG, request.method(), request.url());
        Response response = chain.proceed(request);
        LogUtils.debugTag(TAG, response.code(), request.url(), (System.nanoTime() - start) / 1000000L + "ms");
        return response;
    }
}
