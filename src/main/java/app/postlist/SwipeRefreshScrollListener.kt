/*
 * After each scroll, allows swipe-to-refresh only while the list sits at its top.
 */
package app.postlist

import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class SwipeRefreshScrollListener(
    private val amsView: AMSPostListComposeView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // `-1` asks about upward scrolling; false means the first row is fully shown.
        val canScrollUp = recyclerView.canScrollVertically(-1)
        amsView.swipeRefreshLayout?.apply {
            // If there is no swipe layout, the scroll changes nothing.
            isEnabled = !canScrollUp
        }
    }
}
