/*
 * Dialog button handler that cancels the pending HTTP authentication request held in its handler.
 * The captured handler is null-checked first, so a missing handler fails before cancel is reached.
 */
package app.webview.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import kotlin.jvm.internal.Intrinsics;

public final class HttpAuthCancelListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    public HttpAuthCancelListener(HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HttpAuthHandler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        handler.cancel();
    }
}
