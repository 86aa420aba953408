package app.network;

import com.quanevan.qingshuomentor.module.bean.ResponseCompat;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.constants.MessageStrings;
import app.core.callback.MvpContract;
import app.network.exception.ApiException;
import app.ui.toast.ToastHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of a server reply (ResponseCompat). A reply whose code is "200" goes to onSuccess with
 * its data and message; any other reply goes to onFailure as an ApiException carrying the
 * server's code and message. A failed request (no connection, timeout, HTTP error) goes to
 * onFailure with a message for the user. onFinish runs after either, once the request is over.
 * Unless overridden, onFailure shows the message: through the view when one was given, else as
 * a toast.
 */
public abstract class CompatResponseObserver<T> implements Observer<ResponseCompat<T>> {

    public static final String MSG_NETWORK_ERROR = "网络异常，请检查网络是否连接";

    private final MvpContract.View2 view;

    public CompatResponseObserver() {
        this(null);
    }

    public CompatResponseObserver(MvpContract.View2 view) {
        this.view = view;
    }

    /** An observer that only reports failures the default way. */
    public static <T> CompatResponseObserver<T> createVoid() {
        return new CompatResponseObserver<T>() {
            @Override
            public void onSuccess(T data, String msg) {
            }

            @Override
            public void onFinish() {
            }
        };
    }

    public abstract void onSuccess(T data, String msg);

    public abstract void onFinish();

    public void onFailure(Throwable e, String msg) {
        if (view != null) {
            view.showErrorToast(msg);
        } else {
            ToastHelper.getInstance().show(msg);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseCompat<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            onFailure(new ApiException(errorCode(response.getCode()), response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, message(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    private static int errorCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text the user sees for a failed request. */
    static String message(Throwable e) {
        if (e instanceof SocketTimeoutException) return MessageStrings.MSG_REQUEST_TIMEOUT;
        if (e instanceof HttpException) return MessageStrings.MSG_SERVER_ERROR;
        if (e instanceof IOException) return MSG_NETWORK_ERROR;
        return e.getMessage();
    }
}
