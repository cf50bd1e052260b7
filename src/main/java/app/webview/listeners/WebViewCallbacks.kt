/*
 * Contract for a host that drives a WebView: attaching it, loading and navigating pages, custom
 * views, intents and cache clearing. Every member except the no-argument handleRequest must be
 * implemented.
 */
package app.webview.listeners

import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

interface WebViewCallbacks {
    fun attachWebView(webView: WebView)
    fun loadPage(url: String)
    fun handleIntent(intent: Intent?)
    fun onPageDone()
    fun showCustomView(webPageView: View?)
    fun hideCustomView()
    /**
     * This overload and the one below differ only by the request parameter, and only the one below
     * has a default body.
     */
    fun handleRequest(request: WebResourceRequest)
    /** A pull at the top of the page (BrowserScrollListener). */
    fun handleRequest() {}
    fun goBack()
    fun goForward()
    fun reload()
    fun stopLoading()
    fun clearCache()
}
