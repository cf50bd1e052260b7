/*
 * Holds the categories screen's root layout, category view and title bar; callers construct it
 * directly with views they have already found.
 */
package app.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** View binding of layout fragment_post_category_compose (the categories screen). */
class CategoryListBinding(
    private val rootView: RelativeLayout,
    @JvmField val custAllPagesView: AMSCategoryComposeView,
    @JvmField val titleBarPage: AMSTitleBar
) : ViewBinding {
    /**
     * Returns the root layout given to the constructor.
     */
    override fun getRoot(): View = rootView
}
