/*
 * Passes the given post to the view listener's `onPostClick`, or does nothing if there is no
 * listener.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostOpenAction(
    private val view: AMSPostListComposeView
) : (PostItem) -> Unit {
    override fun invoke(p1: PostItem) {
        with(view) {
            listener?.onPostClick(p1)
        }
    }
}
