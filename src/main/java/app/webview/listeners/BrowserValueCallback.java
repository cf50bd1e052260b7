/*
 * Casts a received value to String and reads AMSBrowser's static $stable field; nothing else
 * happens.
 */
package app.webview.listeners;

import android.webkit.ValueCallback;

import com.obvomex.baselibrary.webview.AMSBrowser;

public final class BrowserValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String it = (String) value;
        int i = AMSBrowser.$stable;
    }
}
