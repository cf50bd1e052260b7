package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import n4.p_2

/**
 * Passes a load-state value to `handleLoadState`. Any type other than `p_2` throws.
 */
class LoadStateBinder(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        AMSPostListComposeView.handleLoadState(view, value as p_2)
    }
}
