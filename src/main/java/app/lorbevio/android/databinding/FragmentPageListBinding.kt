/*
 * Wraps an inflated fragment_page_list layout. It keeps the FrameLayout root and the page list
 * view found inside it, and inflate is the only way to build one.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.custompages.AMSPageListComposeView

/** View binding of layout fragment_page_list. */
class FragmentPageListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val pageListView: AMSPageListComposeView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPageListBinding {
            val root = inflater.inflate(R.layout.fragment_page_list, parent, false) as FrameLayout
            // Inflating with attach off and then adding the view by hand still lets the parent
            // supply layout parameters. A null parent is skipped.
            if (attachToParent) parent?.addView(root)
            return FragmentPageListBinding(root, root.findViewById<AMSPageListComposeView>(R.id.page_list_view)!!)
        }
    }
}
