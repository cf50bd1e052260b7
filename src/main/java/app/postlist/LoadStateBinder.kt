package app.postlist

import androidx.paging.CombinedLoadStates
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

/**
 * Passes a load-state value to `handleLoadState`. Any type other than `CombinedLoadStates` throws.
 */
class LoadStateBinder(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        AMSPostListComposeView.handleLoadState(view, value as CombinedLoadStates)
    }
}
