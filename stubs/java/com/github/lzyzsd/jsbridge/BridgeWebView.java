// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): the callers use it as a plain
// WebView (inflated from layouts) whose pages call into Java through the objects they add with
// addJavascriptInterface, so it comes with JavaScript and DOM storage switched on.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Unlike JsBridge, this stub installs no BridgeWebViewClient, so there is no handler
     * messaging.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
