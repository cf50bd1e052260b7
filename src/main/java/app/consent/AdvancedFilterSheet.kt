package app.consent

/** The sort of a post list's filter sheet; the page detail orders its related posts by it. */
class AdvancedFilterSheet {
    /**
     * Ordinals follow declaration order: LATEST_FIRST 0, OLDEST_FIRST 1, FEATURED 2.
     */
    enum class SortMode { LATEST_FIRST, OLDEST_FIRST, FEATURED }
}
