/*
 * Web page host that inflates a layout holding the CustomWebView and an error panel, then hooks
 * both. A WebViewClient tracks whether the main page failed in the failed flag. That flag is reset
 * when a load starts, set on a main-frame error and read when the load finishes, so the panel
 * shows only for a failed page. A key listener on the web view turns the back key into history
 * navigation when enabled.
 */
package com.quanevan.qingshuomentor.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quanevan.qingshuomentor.R;

/**
 * An H5 page: the CustomWebView, and over it an error panel whose button asks the
 * OnReloadListener to load again. With back enabled, the back key walks the page's history.
 */
public class CommonH5Layout extends FrameLayout {

    public interface OnReloadListener {
        void onReload();
    }

    public CustomWebView webView;
    public View errorView;
    public OnReloadListener reloadListener;
    public boolean backEnabled;
    public boolean failed;

    public CommonH5Layout(Context context) {
        this(context, null);
    }

    public CommonH5Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this layout as the root attaches the views, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_h5, this);
        webView = findViewById(R.id.web_view);
        errorView = findViewById(R.id.layout_error);
        errorView.setVisibility(GONE);
        findViewById(R.id.btn_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before reloading. If the new load fails again,
                // onReceivedError shows it again.
                errorView.setVisibility(GONE);
                if (reloadListener != null) reloadListener.onReload();
                else webView.reload();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load clears the previous failure, so a page that loads after an error no
                // longer shows the panel.
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page counts; a failed image or script inside the page leaves
                // the page visible.
                if (request.isForMainFrame()) {
                    failed = true;
                    errorView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The finish callback also runs after a failed load, so it reapplies the flag
                // rather than always hiding the panel.
                errorView.setVisibility(failed ? VISIBLE : GONE);
            }
        });
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener gets keys only while the web view has focus. Without history to go
                // back to, or with back disabled, it returns false and the key goes on to the
                // activity.
                if (backEnabled && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    // Both the down and up events are consumed, but only the up event navigates,
                    // so one press goes back exactly one page.
                    if (event.getAction() == KeyEvent.ACTION_UP) webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A caller that sets its own WebViewClient on the returned view replaces the one above, and
     * the error panel then stops following loads.
     */
    public CustomWebView getWebview() {
        return webView;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setOnWebTitleListener(CustomWebView.OnWebTitleListener listener) {
        webView.setOnWebTitleListener(listener);
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }
}
