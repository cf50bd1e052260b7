package app.moresheet

import app.ui.components.MoreItem

/**
 * Interface for handling click events on MoreList items.
 */
interface MoreItemClickListener {
    /**
     * index is the row's position in the displayed list.
     */
    fun onItemClick(item: MoreItem, index: Int)
}
