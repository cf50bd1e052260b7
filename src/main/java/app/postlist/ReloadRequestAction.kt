/*
 * Requests a refresh from the view's listener after a Boolean signal.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ReloadRequestAction(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Throws if the value isn't a Boolean; otherwise the value is ignored.
        value as Boolean

        with(view) {
            listener?.onRefresh()
        }
    }
}
