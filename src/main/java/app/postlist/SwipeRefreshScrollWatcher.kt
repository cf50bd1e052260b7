/*
 * Keeps the swipe-refresh layout enabled only when the list cannot scroll further up.
 */
package app.postlist

import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class SwipeRefreshScrollWatcher(
    private val amsView: AMSPostListComposeView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is checked on every scroll event, so the enabled state follows the scroll position.
        val canScrollUp = recyclerView.canScrollVertically(-1)
        // A null `swipeRefreshLayout` skips the update.
        amsView.swipeRefreshLayout?.apply {
            isEnabled = !canScrollUp
        }
    }
}
