/*
 * Observes an enabled flag for the title bar. The border view and border image are shown only when
 * the flag is true and a view model exists whose loading value is not true. Otherwise the border
 * view is hidden.
 */
package app.titlebar

import android.view.View
import androidx.lifecycle.Observer
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class TitleBarEnabledObserver(private val titleBar: AMSTitleBar) : Observer<Any?> {
    @Override
    override fun onChanged(t: Any?) {
        // A null or non-Boolean value makes this cast throw.
        val isEnabled = t as Boolean
        if (isEnabled) {
            // null when there is no view model
            val loadingState =
                titleBar.toggleViewModel?.let { it.loadingState.value == true }
            // loadingState is null without a view model and true while loading, and both cases
            // take the else branch; a loading value of null gives false, so the border is shown.
            if (loadingState == false) {
                titleBar.borderView?.visibility = View.VISIBLE
                titleBar.borderImage?.visibility = View.VISIBLE
            } else {
                // Only borderView is hidden; borderImage keeps its current visibility.
                titleBar.borderView?.visibility = View.GONE
            }
        } else {
            titleBar.borderView?.visibility = View.GONE
        }
    }
}
