/*
 * Forwards connectivity changes to the given callback, first setting the bookmark view model's
 * refreshEvent and calling refresh() whenever the flag is true.
 */
package app.consent

/**
 * Callback for connectivity changes
 */
class ConnectivityCallback(
    private val fragment: BookmarkFragment,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            fragment.getBookmarkViewModel().refreshEvent.value = Unit
            fragment.getBookmarkViewModel().refresh()
        }
        callback(isConnected)
    }
}
