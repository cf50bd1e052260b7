/*
 * Turns an untyped refresh signal into `onRefresh` on the view's listener.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ReloadAction(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The result is unused; the cast only makes non-Boolean input throw.
        value as Boolean

        with(view) {
            listener?.onRefresh()
        }
    }
}
