/*
 * Observes an enabled flag for the web title bar. The border view is shown only when the flag is
 * true and a view model exists whose loading value is not true. Every other case hides it.
 */
package app.titlebar

import android.view.View
import androidx.lifecycle.Observer
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar

class WebTitleBarEnabledObserver(private val titleBar: AMSWebViewTitleBar) : Observer<Any?> {
    @Override
    override fun onChanged(t: Any?) {
        // A null or non-Boolean value makes this cast throw.
        val isEnabled = t as Boolean
        if (isEnabled) {
            // null when there is no view model
            val loadingState =
                titleBar.toggleViewModel?.let { it.loadingState.value == true }
            // Unlike the AMSTitleBar observer, no border image is changed here.
            if (loadingState == false) {
                titleBar.borderView?.visibility = View.VISIBLE
            } else {
                titleBar.borderView?.visibility = View.GONE
            }
        } else {
            titleBar.borderView?.visibility = View.GONE
        }
    }
}
