/*
 * Keeps pull-to-refresh enabled only while the web view is scrolled fully to the top. The check is
 * re-evaluated on every scroll change, and the refresh trigger distance is set each time.
 */
package app.webview.listeners;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.webview.AMSWebView;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AMSWebView webView;

    public SwipeRefreshScrollListener(AMSWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onScrollChanged() {
        int i = AMSWebView.$stable;
        AMSWebView amsWebView = this.webView;
        Intrinsics.checkNotNullParameter(amsWebView, "this$0");
        SwipeRefreshLayout swipeRefreshLayout = amsWebView.swipeRefreshLayout;
        // Without a SwipeRefreshLayout nothing is toggled; with a null WebView the layout is
        // disabled.
        if (swipeRefreshLayout != null) {
            WebView webView1 = amsWebView.webView;
            boolean enable = false;
            if (webView1 != null) {
                // Enabling needs both scrollY 0 and canScrollVertically(-1) false; for example,
                // scrollY 0 while still scrollable upward leaves it disabled.
                if (webView1.getScrollY() == 0) {
                    enable = true;
                }
                if (enable) {
                    WebView webView12 = amsWebView.webView;
                    boolean canScrollUp = false;
                    if (webView12 != null) {
                        if (webView12.canScrollVertically(-1)) {
                            canScrollUp = true;
                        }
                    }
                    if (canScrollUp) {
                        enable = false;
                    } else {
                        enable = true;
                    }
                }
            }
            swipeRefreshLayout.setEnabled(enable);
        }
        SwipeRefreshLayout swipeRefreshLayout2 = amsWebView.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            // The trigger distance of 20 is reapplied on every scroll change, even when the layout
            // was just disabled.
            swipeRefreshLayout2.setDistanceToTriggerSync(20);
        }
    }
}
