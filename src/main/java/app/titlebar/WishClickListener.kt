/*
 * Click handler that, only when a title bar listener is set, plays long-press haptic feedback on
 * the clicked view and reports the WISH right button through onItemSelected.
 */
package app.titlebar

import android.view.HapticFeedbackConstants
import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class WishClickListener(private val titleBar: AMSTitleBar) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        try {
            // The check stops the haptic feedback when no listener would receive the selection.
            if (titleBar.titleBarListener != null) {
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                titleBar.titleBarListener?.onItemSelected(AMSTitleBar.RightButton.WISH)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
