/*
 * Callbacks a title bar host implements for navigation, sharing, reloading, intents and snackbars.
 * Four members have empty default bodies: onRefresh, handleIntent, onTitleChanged and
 * setTitleBarListener. An implementer must supply the other eleven.
 */
package app.webview.listeners

import android.content.Intent

import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface BrowserTitleCallbacks {
    fun onBack()
    fun onRefresh() {}
    fun onCancel()
    fun onShare()
    fun onReload()
    fun onDismiss()
    fun handleIntent(intent: Intent?) {}
    fun onTitleChanged(title: String) {}
    fun showSnackbar()
    fun setTitleBarListener(listener: TitleBarActionListener) {}
    fun handleBackPress()
    fun onBackClick()
    fun openUrlInNewFragment(url: String)
    fun onTitleBarClick(button: AMSTitleBar.LeftButton)
    fun startIntentForResult(intent: Intent)
}
