/*
 * Turns a v1 server reply (Response) into callbacks: a successful reply goes to onSuccess, any
 * other to showError with an ApiException holding the parsed code, and a failed request to
 * showError with the same user message CompatResponseObserver gives.
 */
package app.network;

import com.quanevan.qingshuomentor.module.bean.Response;

import app.core.callback.MvpContract;
import app.network.exception.ApiException;
import app.ui.toast.ToastHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a v1 server reply (Response, from API): as CompatResponseObserver, with onSuccess,
 * showError and onFinish.
 */
public abstract class ResponseObserver<T> implements Observer<Response<T>> {

    private final MvpContract.View2 view;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(MvpContract.View2 view) {
        this.view = view;
    }

    public abstract void onSuccess(T data, String msg);

    public abstract void onFinish();

    public void showError(Throwable e, String msg) {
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
    public void onNext(Response<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            // A null or non-numeric code, for example "E01", becomes 0 in the ApiException.
            int code;
            try {
                code = Integer.parseInt(response.getCode());
            } catch (NumberFormatException e) {
                code = 0;
            }
            // onFinish is not called here; it runs only from onComplete or onError.
            showError(new ApiException(code, response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        showError(e, CompatResponseObserver.message(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
