package app.widget.web.bridge;

/** Answers a page's call: the data goes back to the page's callback. */
public interface JsCallback {
    void onCallBack(String data);
}
