package app.titlebar

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Listener for the click events of the titlebar.
 */
interface TitleBarActionListener {
    /**
     * Called by the title bar to report its layout type.
     */
    fun setLayout(layout: AMSTitleBar.LeftButton)
    fun onNavigateBack()
    fun onItemSelected(item: AMSTitleBar.RightButton)
    /**
     * Called only with a non-empty query from the search action.
     */
    fun onSearchSubmitted(query: String)
    fun onClearSearch()
}
