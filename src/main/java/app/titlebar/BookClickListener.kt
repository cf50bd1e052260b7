/*
 * Click handler that reports the BOOK right button to the title bar's listener through
 * onItemSelected, doing nothing when no listener is set.
 */
package app.titlebar

import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class BookClickListener(private val titleBar: AMSTitleBar) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        try {
            titleBar.titleBarListener?.onItemSelected(AMSTitleBar.RightButton.BOOK)
        } catch (e: Exception) {
            // Listener exceptions are printed and swallowed.
            e.printStackTrace()
        }
    }
}
