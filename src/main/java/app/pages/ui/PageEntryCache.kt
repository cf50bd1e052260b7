package app.pages.ui

/** The content rows of one page or post, keyed by their position on screen (0, 1, 2 ...). */
class PageEntryCache {
    /**
     * A map, not a list, so rows can be filled out of order; rows() sorts them by key.
     */
    val items: HashMap<Int, PageItemData> = HashMap()

    /** The rows in position order. */
    fun rows(): List<PageItemData> = items.toSortedMap().values.toList()
}
