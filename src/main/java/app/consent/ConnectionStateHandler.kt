/*
 * Wraps a connectivity callback: when the connection comes back it fires the bookmark view model's
 * refreshEvent and refresh() before forwarding the flag.
 */
package app.consent

/**
 * Handler for connection state changes
 */
class ConnectionStateHandler(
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
