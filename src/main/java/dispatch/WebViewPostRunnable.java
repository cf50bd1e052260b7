/*
 * Runs a deferred browser job chosen by kind. Any kind other than 0 sends post data to a login
 * URL. The body string is encoded to bytes with TextCharsets.DEFAULT and passed to the browser's
 * postUrl together with the URL.
 */
package dispatch;

import android.util.Base64;

import com.obvomex.baselibrary.webview.AMSBrowser;

import intrinsics.Intrinsics;
import sqlite.SqlQuery;
import text.TextCharsets;

public final class WebViewPostRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public WebViewPostRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) target;
                SqlQuery query = (SqlQuery) argument;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) extra;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                query.getSql();
                throw null;
            default:
                AMSBrowser browser = (AMSBrowser) target;
                String loginURL = (String) argument;
                String postData = (String) extra;
                int browserFlags = AMSBrowser.BROWSER_FLAGS;
                Intrinsics.checkNotNullParameter(browser, "this$0");
                // postData must not be null; getBytes on null throws before anything is sent.
                byte[] bytes = postData.getBytes(TextCharsets.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                browser.postUrl(loginURL, bytes);
                // The body is encoded again and Base64-encoded with flags 0, the default mode.
                byte[] bytes2 = postData.getBytes(TextCharsets.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
                Base64.encodeToString(bytes2, 0);
                return;
        }
    }
}
