package app.widget.web.bridge;

/** Handles one named call from the page's script (CustomWebView.registerHandler). */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
