/*
 * Inflates the filter layout and exposes its title bar and filter list view, both found by id in
 * the new LinearLayout root.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import filterview.AMSFilterView

/** View binding of layout fragment_filter. */
class FragmentFilterBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleBarFilter: AMSTitleBar,
    @JvmField val categoryItems: AMSFilterView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterBinding {
            // Attached by hand only when asked and a parent exists.
            val root = inflater.inflate(R.layout.fragment_filter, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // The constructor's parameter types let findViewById infer its type argument; a
            // missing id throws at the !!.
            return FragmentFilterBinding(root, root.findViewById(R.id.title_bar_filter)!!, root.findViewById(R.id.category_items)!!)
        }
    }
}
