package app.consent

/**
 * On [success], refreshes the fragment's detail view model; always forwards the result to [callback].
 */
internal class ResultForwarder(
    private val fragment: PageDetailFragment,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    /**
     * The callback always runs, including on failure, and only after any refresh has been
     * triggered.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.getDetailViewModel().refreshEvent.value = Unit
            fragment.getDetailViewModel().refresh()
        }
        callback.invoke(success)
    }
}
