package app.postlist

import androidx.paging.CombinedLoadStates
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class LoadStateSubscriber(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    /**
     * Casts to `CombinedLoadStates`. A mismatched type fails here instead of inside `handleLoadState`.
     */
    override fun invoke(p1: Any?) {
        AMSPostListComposeView.handleLoadState(view, p1 as CombinedLoadStates)
    }
}
