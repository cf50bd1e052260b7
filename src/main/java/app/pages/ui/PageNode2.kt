package app.pages.ui

/**
 * Plain mutable holder; every field except label starts null.
 */
class PageNode2 {
    var title: String? = null
    var url: String? = null
    var slug: String? = null
    var summary: String? = null
    var children: List<PageNode2>? = null

    var label: String = ""

    /** The tag or category id; the paging source keeps it in slug. */
    var identifier: String? = null
        get() = field ?: slug
}
