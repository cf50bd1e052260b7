package search

/**
 * A search field's callbacks: the submitted text, and the field cleared.
 */
interface SearchFilter {
    fun onSearchTextChanged(text: String)
    /**
     * Separate from a text change: the field was cleared.
     */
    fun clearSearch()
}
