/*
 * Web view client that keeps link navigation inside the same WebView and shows the progress view
 * whenever a page starts loading or a link is followed; ProgressChromeClient hides it again at
 * 100.
 */
package app.webview.listeners

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.obvomex.baselibrary.webview.AMSSimpleWebView

class WebNavigationClient(private val webView: AMSSimpleWebView) : WebViewClient() {

    /**
     * The empty body means the event is not handed on to super.
     */
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {}

    /**
     * The URL is loaded by hand into the same view and true is returned, so the WebView does not
     * handle the request itself; view, request and its url are all expected to be non-null.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        webView.progressView!!.visibility = View.VISIBLE
        view!!.loadUrl(request!!.url!!.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.progressView!!.visibility = View.VISIBLE
    }
}
