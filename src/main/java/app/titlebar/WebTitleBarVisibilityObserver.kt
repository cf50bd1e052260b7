/*
 * Observes a hidden flag for the web title bar. Hiding removes the border view and calls the web
 * listener's onHide. Showing sets the border view from ThemeColors.showBorder. Null values are
 * ignored.
 */
package app.titlebar

import android.view.View
import androidx.lifecycle.Observer
import app.mlkit.ThemeColors
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar
import logging.AppLogger

class WebTitleBarVisibilityObserver(private val titleBar: AMSWebViewTitleBar) : Observer<Any?> {
    @Override
    override fun onChanged(t: Any?) {
        // A non-Boolean value makes the cast throw; only null is skipped.
        val isHidden = t as Boolean? ?: return
        if (isHidden) {
            titleBar.borderView?.visibility = View.GONE
            // Runs for each true value delivered, so repeated values call onHide again.
            titleBar.webTitleBarListener?.onHide()
        } else {
            if (ThemeColors.showBorder) titleBar.borderView?.visibility = View.VISIBLE
            else titleBar.borderView?.visibility = View.GONE
        }
        // Logged for every non-null value.
        AppLogger.log(
            "Base Library",
            "--------View moDel title bar "
        )
    }
}
