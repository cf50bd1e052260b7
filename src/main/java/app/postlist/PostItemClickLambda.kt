/*
 * Forwards a click on one post to the adapter's listener, and does nothing when the listener is
 * null.
 */
package app.postlist

class PostItemClickLambda(
    private val item: PostItem,
    private val adapter: PostComposeAdapter
) : () -> Unit {
    override fun invoke() {
        val listener = adapter.listener
        if (listener != null) {
            listener.onPostClick(item)
        }
    }
}
