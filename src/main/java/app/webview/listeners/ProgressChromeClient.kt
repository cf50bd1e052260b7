/*
 * Chrome client that hides the simple web view's progress view when a load reports full progress;
 * the console-message and focus overrides only pass through to super.
 */
package app.webview.listeners

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.obvomex.baselibrary.webview.AMSSimpleWebView

class ProgressChromeClient(private val webView: AMSSimpleWebView) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only a value of exactly 100 hides it; WebNavigationClient makes it visible again when a
        // page starts or a link is followed.
        if (newProgress == 100) {
            // A null progressView makes the !! throw, and the catch prints the stack trace, so the
            // callback returns without rethrowing.
            try {
                webView.progressView!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    override fun onRequestFocus(view: WebView?) {
        super.onRequestFocus(view)
    }
}
