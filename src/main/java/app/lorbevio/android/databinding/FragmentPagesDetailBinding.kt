/*
 * Wraps an inflated fragment_pages_detail layout. It keeps the FrameLayout root and the page
 * detail view inside it, and is built only through inflate.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.custompages.AMSPageDetailView

/** View binding of layout fragment_pages_detail. */
class FragmentPagesDetailBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val custPagesView: AMSPageDetailView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPagesDetailBinding {
            val root = inflater.inflate(R.layout.fragment_pages_detail, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // The !! makes a layout without cust_pages_view fail here with a NullPointerException,
            // not at the first use of the field.
            return FragmentPagesDetailBinding(root, root.findViewById<AMSPageDetailView>(R.id.cust_pages_view)!!)
        }
    }
}
