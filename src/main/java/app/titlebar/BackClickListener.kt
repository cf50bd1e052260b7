/*
 * Click handler that calls onNavigateBack on the title bar's listener; with no listener set, the
 * click does nothing.
 */
package app.titlebar

import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class BackClickListener(private val titleBar: AMSTitleBar) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        try {
            titleBar.titleBarListener?.onNavigateBack()
        } catch (e: Exception) {
            // Only Exceptions are caught and printed, so a failing listener does not crash the
            // click.
            e.printStackTrace()
        }
    }
}
