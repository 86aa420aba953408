/*
 * WebView subclass that turns on JavaScript and DOM storage and reports page titles through a
 * WebChromeClient. It exposes itself to the page as the JavaScript object AppBridge. The page's
 * calls come in through callHandler, are moved to the UI thread and are looked up in the handlers
 * map filled by registerHandler. The handler's answer is sent back by loading a javascript: URL.
 */
package com.quanevan.qingshuomentor.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.widget.web.bridge.JsCallback;
import app.widget.web.bridge.JsHandler;

/**
 * The app's WebView: JavaScript on, page title reported to an OnWebTitleListener, and a bridge
 * through which the page calls handlers registered by name:
 * {@code window.AppBridge.callHandler(name, data, callbackId)}; the answer goes to
 * {@code window.AppBridge.onCallback(callbackId, data)} in the page.
 */
public class CustomWebView extends WebView {

    public interface OnWebTitleListener {
        void onWebTitleChanged(String title);
    }

    public final Map<String, JsHandler> handlers = new HashMap<>();
    public OnWebTitleListener titleListener;

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // JavaScript must be on both for the pages and for the AppBridge bridge to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) titleListener.onWebTitleChanged(title);
            }
        });
        // The object itself is the bridge, and only its methods marked @JavascriptInterface, here
        // callHandler, can be called from the page.
        addJavascriptInterface(this, "AppBridge");
    }

    public void setOnWebTitleListener(OnWebTitleListener listener) {
        titleListener = listener;
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        // The page calls this on the WebView's bridge thread; posting moves both the handler
        // lookup and the later loadUrl onto the UI thread, where WebView calls belong.
        post(new Runnable() {
            @Override
            public void run() {
                JsHandler handler = handlers.get(name);
                // An unregistered name is dropped silently, and the page gets no callback for it.
                if (handler == null) return;
                handler.handle(data, new JsCallback() {
                    @Override
                    public void onCallBack(String answer) {
                        // A null callback id means the page expects no answer, so the handler's
                        // answer is discarded.
                        if (callbackId == null) return;
                        // JSONObject.quote turns both values into JavaScript string literals, so
                        // quotes or backslashes inside them cannot break the script. The check on
                        // window.AppBridge makes the call do nothing when the object is missing.
                        loadUrl("javascript:window.AppBridge && window.AppBridge.onCallback("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                    }
                });
            }
        });
    }
}
