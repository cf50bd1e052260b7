/*
 * Exposes methods to page JavaScript in a WebView and turns those calls into browser actions or
 * Android share intents. Window open, close, print and plain-string share calls are posted to the
 * main looper, because bridge methods are invoked on a WebView background thread. Form submission,
 * the share check, JSON share and file share run on that calling thread. All sharing goes through
 * the context read once from the browser's appContext at construction, and every method that uses
 * it asserts it is non-null, so a null context throws when such a method is called.
 */
package app.webview.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.FileProvider
import com.obvomex.baselibrary.webview.AMSBrowser
import java.io.File
import java.io.FileOutputStream
import logging.AppLogger
import org.json.JSONObject

/**
 * Wraps the browser that receives the forwarded window, print and form calls.
 */
class ShareBridge(private val mActivity: AMSBrowser) {


    // Context reference
    private val context: Context? = mActivity.appContext.also {
        if (it is Activity) {
            val activity = it as Activity
        }
    }

    @JavascriptInterface
    fun onWindowOpen(url: String?, target: String?) {
        AppLogger.log("Base Library", "Open------------- $url")
        // Posting moves the browser call from the bridge thread onto the main thread, where window
        // changes must happen.
        Handler(Looper.getMainLooper()).post {
            mActivity.onWindowOpen(url)
        }
    }

    @JavascriptInterface
    fun handleClose() {
        AppLogger.log("Base Library", "Close------------- ")
        Handler(Looper.getMainLooper()).post {
            mActivity.onWindowClose()
        }
    }

    @JavascriptInterface
    fun print() {
        AppLogger.log("Base Library", "Print-------------")
        Handler(Looper.getMainLooper()).post {
            mActivity.loadPrintDialog()
        }
    }

    @JavascriptInterface
    fun onCanShareSupported(canShare: Boolean) {
        if (canShare) {
            AppLogger.log("WebView", "Share is supported")
        } else {
            AppLogger.log("WebView", "Share is NOT supported")
        }

    }

    @JavascriptInterface
    fun onFormSubmit(url: String?, inputData: String?) {
        AppLogger.log("Base Library", "Interface-------- $url----------$inputData")
        // This call is not posted, so doFormRequest runs on the bridge thread, with the input data
        // passed before the url.
        mActivity.doFormRequest(inputData, url)
    }

    @JavascriptInterface
    fun canShare(): Boolean {
        AppLogger.log("Base Library", "Can Share ------------- ")
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"

        // True when at least one installed activity accepts a plain-text ACTION_SEND.
        val activities = context!!.packageManager.queryIntentActivities(shareIntent, 0)
        return activities.isNotEmpty()
    }

    @JavascriptInterface
    fun handleShareText(shareText: String){
        AppLogger.log("Base Library", "Share Text------------- $shareText ")

        try {
            // Malformed JSON throws here and lands in the catch, so nothing is shared.
            val jsonObject = JSONObject(shareText)
            // Missing keys come back as empty strings, which the filter below then drops.
            val title = jsonObject.optString("title", "")
            val text = jsonObject.optString("text", "")
            val url = jsonObject.optString("url", "")

            // Only non-blank parts are joined, one per line; for example, title "Hi", blank text
            // and url "x" give "Hi\nx".
            val fullText = listOf(title, text, url)
                .filter { it.isNotBlank() }
                .joinToString("\n")

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, fullText)
            }
            context!!.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share via"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun handleShare(shareData: String?) {
        AppLogger.log("Base Library", "Share------------- $shareData ")
        // Skips null and the literal "undefined" that JavaScript passes for an undefined value.
        if (shareData != null && shareData != "undefined") {
            Handler(Looper.getMainLooper()).post(Runnable {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // This key is the same string as Intent.EXTRA_TEXT.
                shareIntent.putExtra("android.intent.extra.TEXT", shareData)
                context!!.startActivity(Intent.createChooser(shareIntent, "Share via"))
            })
        }
    }

    @JavascriptInterface
    fun handleShareFile(fileName: String, fileData: String, mimeType: String){
        AppLogger.log("Base Library", "Share File------------- $fileName ")
        // Invalid Base64 throws here, and nothing in this method catches it.
        val fileBytes = Base64.decode(fileData, Base64.DEFAULT)

        // Only the last path segment is used so the file stays inside the cache directory
        val file = File(context!!.cacheDir, File(fileName).name)
        // use closes the stream even if the write fails, and a cached file of the same name is
        // overwritten.
        FileOutputStream(file).use {
            it.write(fileBytes)
        }

        // The authority must match a FileProvider declared for this package, and the cache
        // directory must be one of its shared paths, or this throws.
        val fileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // Without this grant the receiving app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

}
