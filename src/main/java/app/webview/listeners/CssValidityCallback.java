/*
 * Logs whether a CSS check reported success: only the exact string "true" counts as valid, while
 * null or any other text logs the invalid-or-error message.
 */
package app.webview.listeners;

import android.webkit.ValueCallback;

import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class CssValidityCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        if (!Intrinsics.areEqual(result, "true")) {
            AppLogger.log("Base Library", "CSS is invalid or there was an error accessing CSS rules.");
        } else {
            AppLogger.log("Base Library", "CSS is valid.");
        }
    }
}
