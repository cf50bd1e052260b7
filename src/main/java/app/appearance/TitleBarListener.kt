/*
 * Title-bar listener that ignores back, item, search and clear-search events and forwards only the
 * left-button value given to setLayout to the supplied callback.
 */
package app.appearance

import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar

internal class TitleBarListener(
    private val onTitleBarAction: (AMSTitleBar.LeftButton) -> Unit
) : TitleBarActionListener {
    override fun onNavigateBack() = Unit
    override fun onItemSelected(item: AMSTitleBar.RightButton) = Unit
    override fun onSearchSubmitted(textValue: String) = Unit
    override fun onClearSearch() = Unit
    override fun setLayout(layout: AMSTitleBar.LeftButton) { onTitleBarAction(layout) }
}
