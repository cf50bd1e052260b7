/*
 * Sends the selected post to the view listener's `onPostClick`; a null listener makes this a
 * no-op.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostSelectAction(
    private val view: AMSPostListComposeView
) : (PostItem) -> Unit {
    override fun invoke(p1: PostItem) {
        with(view) {
            listener?.onPostClick(p1)
        }
    }
}
