/*
 * Wraps a Boolean callback: on true it signals and starts the fragment's detail view model
 * refresh, then passes the value on.
 */
package app.consent

class FilterRefreshCallback(
    private val fragment: PageDetailFragment,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.getDetailViewModel().refreshEvent.value = Unit
            fragment.getDetailViewModel().refresh()
        }
        callback(p1)
    }
}
