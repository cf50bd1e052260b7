/*
 * Observes a hidden flag for the title bar. A true value hides the border view. A false value
 * shows the border view and border image only if ThemeColors.showBorder is set, and otherwise
 * hides the view. A null value returns early with no change and no log.
 */
package app.titlebar

import android.view.View
import androidx.lifecycle.Observer
import app.mlkit.ThemeColors
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import logging.AppLogger

class TitleBarVisibilityObserver(private val titleBar: AMSTitleBar) : Observer<Any?> {
    @Override
    override fun onChanged(t: Any?) {
        // A non-Boolean value makes the cast throw; only null is skipped.
        val isHidden = t as Boolean? ?: return
        if (isHidden) titleBar.borderView?.visibility = View.GONE
        else {
            if (ThemeColors.showBorder) {
                titleBar.borderView?.visibility = View.VISIBLE
                titleBar.borderImage?.visibility = View.VISIBLE
            } else titleBar.borderView?.visibility = View.GONE
        }
        // Logged for every non-null value.
        AppLogger.log(
            "Base Library",
            "--------View moDel title bar "
        )
    }
}
