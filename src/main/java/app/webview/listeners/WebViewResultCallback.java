/*
 * ValueCallback that handles a result string in one of two ways, chosen by type. Type 0 treats it
 * as a page height from JavaScript, logs it scaled to pixels and notifies the web view's title
 * callbacks. Any other type hands the target and the result to WebViewManager.a.
 */
package app.webview.listeners;

import android.webkit.ValueCallback;

import com.obvomex.baselibrary.webview.AMSWebView;
import com.onesignal.inAppMessages.internal.display.impl.WebViewManager;

import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewResultCallback implements ValueCallback {
    public final int type;
    public final Object target;

    public WebViewResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object result) {
        switch (this.type) {
            case 0:
                AMSWebView amsWebView = (AMSWebView) this.target;
                String value = (String) result;
                int i = AMSWebView.$stable;
                Intrinsics.checkNotNullParameter(amsWebView, "this$0");
                try {
                    // Null or empty results are ignored; non-numeric text makes parseInt throw,
                    // which the catch prints and swallows.
                    if (!(value == null || value.length() == 0)) {
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        int height = Integer.parseInt(value);
                        float density = amsWebView.getResources().getDisplayMetrics().density;
                        // The scaled value is height times display density, truncated; for
                        // example, "300" at density 2.75 gives 825. It is only logged.
                        AppLogger.log("Base Library", "Javascript height webview is ----- " + value + "--- " + ((int) (((float) height) * density)));
                        BrowserTitleCallbacks browserTitleCallbacks = amsWebView.browserTitleCallbacks;
                        if (browserTitleCallbacks != null) {
                            // onReload fires for any height that parses, whatever its value.
                            browserTitleCallbacks.onReload();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                WebViewManager.a((WebViewManager) this.target, (String) result);
                return;
        }
    }
}
