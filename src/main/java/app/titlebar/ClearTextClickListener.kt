/*
 * Click handler that empties the search field and then notifies the title bar's listener through
 * onClearSearch.
 */
package app.titlebar

import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class ClearTextClickListener(private val titleBar: AMSTitleBar) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        try {
            // If the search field or its text is null, clearing is skipped without error and the
            // listener is still notified.
            titleBar.searchEditText?.text?.clear()
            // The inner catch handles only listener failures, after the text is already cleared.
            try {
                titleBar.titleBarListener?.onClearSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
