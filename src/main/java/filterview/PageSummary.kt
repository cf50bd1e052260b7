package filterview

/** One row of the filter screen: an attribute (with its values as children) or one value, and whether it is chosen. */
class PageSummary {
    var id: String? = null
    var label: String? = null
    var children: MutableList<PageSummary>? = null
    /**
     * Written by the filter view's check boxes as the user ticks them.
     */
    var selected: Boolean = false
}
