package app.network;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.http.API;
import com.quanevan.qingshuomentor.http.APICompat;
import com.quanevan.qingshuomentor.http.APICourse;
import com.quanevan.qingshuomentor.http.APILogin;

import java.util.concurrent.TimeUnit;

import app.network.interceptor.LoggingInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The server is the address set on the network check screen
 * (App.currentChatTarget), else the app's server setting: the system property
 * {@link #SERVER_PROPERTY} (a URL ending in "/"), read each time initRetrofit() runs; without it
 * the app's own host. The course service lives under "course/" of the same server, and so do the
 * app's own web pages ({@link #baseUrl}).
 */
public class RetrofitClient {

    /** The app's server setting. */
    public static final String SERVER_PROPERTY = "app.server.url";
    public static final String DEFAULT_SERVER = "https://api.service.example/";
    public static final String COURSE_PATH = "course/";
    public static final int TIMEOUT_SECONDS = 30;

    public static APICompat apiCompat;
    public static APICourse courseApi;
    private static APILogin loginApi;
    private static API api;
    /** The server the services were built for. */
    public static String baseUrl;

    public static void initRetrofit() {
        baseUrl = App.currentChatTarget.isEmpty() ? System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) : App.currentChatTarget;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .build();
        Retrofit retrofit = build(client, baseUrl);
        apiCompat = retrofit.create(APICompat.class);
        loginApi = retrofit.create(APILogin.class);
        api = retrofit.create(API.class);
        courseApi = build(client, baseUrl + COURSE_PATH).create(APICourse.class);
    }

    private static Retrofit build(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static APICompat getApiCompat() {
        return apiCompat;
    }

    public static APILogin getLoginApi() {
        return loginApi;
    }

    public static APICourse getCourseApi() {
        return courseApi;
    }

    public static API getApi() {
        return api;
    }
}
