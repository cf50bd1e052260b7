/*
 * Callbacks for tag events; onTagRemoved and onItemClick default to doing nothing, while the rest
 * must be implemented.
 */
package app.categories.ui

import app.pages.ui.PageNode2

interface TagActionListener {
    fun onArrowClick(item: PageNode2)
    fun onRefresh()
    fun onTagRemoved(item: PageNode2) {}
    fun onItemClick(item: PageNode2) {}
    fun onClearAll()
    fun isSelectionEnabled(): Boolean
}
