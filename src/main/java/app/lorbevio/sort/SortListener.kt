package app.lorbevio.sort

/**
 * Told which option of the sort sheet was chosen (its label and id), and when the sheet closes.
 */
interface SortListener {
    fun onSortSelected(name: String, which: Int)

    /**
     * The default does nothing, so implementers only override it when they care about closing.
     */
    fun onClose() {}
}
