/*
 * Observer callback that sets the given string as the search field's hint, doing nothing when
 * there is no search field.
 */
package app.titlebar

import com.obvomex.baselibrary.titlebar.AMSTitleBar

class HintUpdateListener(private val titleBar: AMSTitleBar) : Function1<String, Unit> {
    override fun invoke(it: String): Unit {
        titleBar.searchEditText?.hint = it
    }
}
