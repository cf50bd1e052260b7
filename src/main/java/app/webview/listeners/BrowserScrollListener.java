/*
 * Watches scroll changes of a browser view and logs its vertical offset and whether it can scroll
 * up. When the view sits at the very top, it asks the browser's listener to handle a request.
 */
package app.webview.listeners;

import android.view.ViewTreeObserver;

import com.obvomex.baselibrary.webview.AMSBrowser;

import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AMSBrowser webView;
    public final AMSBrowser browser;

    public BrowserScrollListener(AMSBrowser webView, AMSBrowser browser) {
        this.webView = webView;
        this.browser = browser;
    }

    @Override
    public final void onScrollChanged() {
        AMSBrowser newWebView = this.webView;
        Intrinsics.checkNotNullParameter(newWebView, "$newWebView");
        AMSBrowser browser = this.browser;
        Intrinsics.checkNotNullParameter(browser, "this$0");
        String message = "Swipe start --- " + newWebView.getScrollY() + " --- " + newWebView.canScrollVertically(-1);
        Intrinsics.checkNotNullParameter(message, "message");
        AppLogger.log("Base Library", message);
        boolean atTop = false;
        // Both checks must pass: a scrollY of 0 while canScrollVertically(-1) is still true does
        // not count as the top.
        if (newWebView.getScrollY() == 0) {
            if (!newWebView.canScrollVertically(-1)) {
                atTop = true;
            }
        }
        // The listener is read again before use, so a null returned on the second read is skipped
        // rather than dereferenced.
        if (atTop && browser.getAmsBrowserListener() != null) {
            WebViewCallbacks amsBrowserListener = browser.getAmsBrowserListener();
            if (amsBrowserListener != null) {
                amsBrowserListener.handleRequest();
            }
        }
    }
}
