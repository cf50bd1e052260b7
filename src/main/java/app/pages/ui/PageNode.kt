package app.pages.ui

/** A post attribute (label, icon) with its terms, for the attributes row of a post detail. */
class PageNode {
    var label: String? = null
    var icon: String? = null
    /**
     * Nested: each term is itself a PageNode with its own label and icon.
     */
    var terms: ArrayList<PageNode>? = null
}
