package filterview

/** Told by the filter view when the user applies the chosen values or resets them. */
interface FilterSelectionListener {
    /**
     * Receives the whole item list; the chosen values are the ones with selected set.
     */
    fun onAttributesSelected(list1: List<PageSummary>)
    fun onReset()
}
