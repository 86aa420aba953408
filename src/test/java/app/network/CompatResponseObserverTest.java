/*
 * Each test calls the login API synchronously with blockingSubscribe into an anonymous
 * CompatResponseObserver. That observer records success data, errors and "finish" into results in
 * the order they are called. A stub view records the error toasts it is asked to show into errors.
 * Server failures are built by pointing RetrofitClient at a wrong path or a closed port through a
 * system property, then rebuilding it.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quanevan.qingshuomentor.module.bean.BaseUserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.callback.MvpContract;
import app.network.exception.ApiException;
import app.util.AppContext;
import backend.BackendServer;
import io.reactivex.ObservableTransformer;

/**
 * The reply observer's paths, against the backend replacement: the server's error message reaches
 * the screen with its code, an unknown endpoint (HTTP error) and a dead server give the user a
 * message, and onFinish ends every request.
 */
@RunWith(RobolectricTestRunner.class)
public class CompatResponseObserverTest {

    private final List<String> errors = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.setApp(RuntimeEnvironment.getApplication());
        // The backend must be running before initRetrofit, so the client is built against its
        // address.
        BackendServer.start();
        RetrofitClient.initRetrofit();
    }

    @Test
    public void serverErrorShowsTheServersMessageWithItsCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", "nobody");
        map.put("password", "x");
        RetrofitClient.getLoginApi().login(map, "head").blockingSubscribe(observer(view()));

        // The server's message is shown as is; the code 400 travels inside the ApiException.
        assertEquals(List.of("账号或密码错误"), errors);
        assertTrue(results.get(0) instanceof ApiException);
        assertEquals(400, ((ApiException) results.get(0)).getErrorCode());
        // Index 1 proves onFinish runs after onFailure, also on an error.
        assertEquals("finish", results.get(1));
    }

    @Test
    public void failedRequestsGiveTheUserAMessage() throws Exception {
        // an endpoint the server does not have: HTTP 404
        System.setProperty(RetrofitClient.SERVER_PROPERTY, BackendServer.baseUrl() + "nothing/");
        RetrofitClient.initRetrofit();
        // With no view the message has nowhere to go but a Toast, which ShadowToast reads back.
        RetrofitClient.getLoginApi().login(new HashMap<>(), "head").blockingSubscribe(observer(null));
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());

        // no server at all
        int port;
        // Binding port 0 gets a free port, and closing the socket right away leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        RetrofitClient.initRetrofit();
        RetrofitClient.getLoginApi().login(new HashMap<>(), "head").blockingSubscribe(observer(view()));
        assertEquals(List.of(CompatResponseObserver.MSG_NETWORK_ERROR), errors);
        assertEquals("finish", results.get(results.size() - 1));
        // The property still points at the closed port at this point.
        BackendServer.start();
    }

    private CompatResponseObserver<BaseUserBean> observer(MvpContract.View2 view) {
        return new CompatResponseObserver<BaseUserBean>(view) {
            @Override
            public void onSuccess(BaseUserBean data, String msg) {
                results.add(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                results.add(e);
                // Calling super keeps the base class's handling, which the errors list depends on;
                // without it errors would stay empty.
                super.onFailure(e, msg);
            }

            @Override
            public void onFinish() {
                // Replaces the base onFinish without calling it and only records that the request
                // ended.
                results.add("finish");
            }
        };
    }

    private MvpContract.View2 view() {
        return new MvpContract.View2() {
            public void showLoadingDialog(String text) {
            }

            public void hideLoadingDialog() {
            }

            public void showToast(String msg) {
            }

            // Only error toasts are recorded; the other view calls do nothing.
            public void showErrorToast(String msg) {
                errors.add(msg);
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            // Returns the stream unchanged, so requests are never cut short by a lifecycle in
            // these tests.
            public <T> ObservableTransformer<T, T> bindToLifecycle() {
                return upstream -> upstream;
            }
        };
    }
}
