package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import n4.p_2

class LoadStateSubscriber(
    private val view: AMSPostListComposeView
) : (Any?) -> Unit {
    /**
     * Casts to `p_2`. A mismatched type fails here instead of inside `handleLoadState`.
     */
    override fun invoke(p1: Any?) {
        AMSPostListComposeView.handleLoadState(view, p1 as p_2)
    }
}
