/*
 * Marks the list as loading, then asks the view's listener to retry unless the view is busy.
 */
package app.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ComposeViewStateLambda(
    private val view: AMSPostListComposeView,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Set even when busy, so loading still shows.
        loadingState.value = true
        if (!view.isBusy) {
            view.listener?.onRetry()
        }
    }
}
