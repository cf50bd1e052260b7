/*
 * Wraps an inflated fragment_post_search layout: its LinearLayout root, a title bar and the search
 * results RecyclerView. The views are found once in inflate and exposed as fields.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** View binding of layout fragment_post_search. */
class FragmentPostSearchBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleBarPosts: AMSTitleBar,
    @JvmField val searchListRecycler: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostSearchBinding {
            // Passing the parent while leaving attach off gives the root layout parameters from
            // that parent. The view is added below only when asked.
            val root = inflater.inflate(R.layout.fragment_post_search, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentPostSearchBinding(root, root.findViewById(R.id.title_bar_posts)!!, root.findViewById(R.id.search_list_recycler)!!)
        }
    }
}
