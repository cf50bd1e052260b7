/*
 * Handles popup menu choices for an AMSWebView: copy link, refresh, open in an outside browser,
 * share, and clear cache then reload. Each branch first reads the browser's current URL into
 * webView.currentUrl so later steps act on the page shown now. Five ids are handled and return
 * true; any other id, or a null item, returns false.
 */
package app.webview.listeners

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast

import app.lorbevio.android.R

import logging.AppLogger

import com.obvomex.baselibrary.webview.AMSWebView

class WebViewMenuListener(private val webView: AMSWebView) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The copied text is currentUrl, or an empty string when it is null, labelled "Copied
            // Text".
            R.id.link -> {
                webView.currentUrl = webView.browser?.getCurrentUrl()
                val clipboard =
                    webView.hostContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("Copied Text", webView.currentUrl ?: "")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    webView.hostContext,
                    "Linked copied to clipboard",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Reloads the current URL, or fallbackUrl when the current one is null or empty; if
            // both are missing nothing loads. Errors are printed and the click still counts as
            // handled.
            R.id.refresh -> {
                try {
                    webView.currentUrl = webView.browser?.getCurrentUrl()
                    if (webView.currentUrl == null || webView.currentUrl == "") {
                        webView.fallbackUrl?.let { webView.loadPage(it, false) }
                    } else {
                        webView.currentUrl?.let { webView.loadPage(it, false) }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Opens the URL with ACTION_VIEW only when it is non-null; any failure to start the
            // activity is caught and printed.
            R.id.browser -> {
                try {
                    webView.currentUrl = webView.browser?.getCurrentUrl()
                    if (webView.currentUrl != null) {
                        webView.hostContext?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(webView.currentUrl)
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Sends currentUrl, or an empty string, as text/plain through a chooser titled "Share
            // via".
            R.id.share -> {

                webView.currentUrl = webView.browser?.getCurrentUrl()

                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                sharingIntent.setType("text/plain")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, webView.currentUrl ?: "")

                try {
                    webView.hostContext?.startActivity(Intent.createChooser(sharingIntent, "Share via"))
                } catch (e: ActivityNotFoundException) {
                    webView.hostContext?.startActivity(Intent.createChooser(sharingIntent, "Share via"))
                }

            }

            // The URL is read before clearCache(true) is called, then the same reload rule as
            // refresh applies: current URL if non-empty, otherwise fallbackUrl.
            R.id.cache1 -> {
                AppLogger.info("Base Library", "Clear Cahce")
                try {

                    webView.currentUrl = webView.browser?.getCurrentUrl()
                    webView.browser?.clearCache(true)

                    if (webView.currentUrl == null || webView.currentUrl == "") {
                        webView.fallbackUrl?.let { webView.loadPage(it, false) }
                    } else {
                        webView.currentUrl?.let { webView.loadPage(it, false) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> return false
        }

        // Every handled branch reaches this line, even when its try block caught an exception.
        return true
    }
}
