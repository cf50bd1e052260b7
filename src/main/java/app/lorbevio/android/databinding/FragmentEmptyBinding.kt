/*
 * Inflates the no-internet layout and exposes its timeout image and title bar; the layout field
 * and the root are the same view.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** View binding of layout fragment_empty (the no-internet screen). */
class FragmentEmptyBinding private constructor(
    private val rootView: RelativeLayout,
    @JvmField val emptyLayout: RelativeLayout,
    @JvmField val imgTimeout: ImageView,
    @JvmField val titleBarNointernet: AMSTitleBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEmptyBinding {
            // Inflated unattached; added to the parent on the next line only when asked.
            val root = inflater.inflate(R.layout.fragment_empty, parent, false) as RelativeLayout
            if (attachToParent) parent?.addView(root)
            // root is passed twice, so emptyLayout is the root itself rather than a child; the
            // other two lookups throw if their ids are missing.
            return FragmentEmptyBinding(root, root, root.findViewById<ImageView>(R.id.img_timeout)!!, root.findViewById<AMSTitleBar>(R.id.title_bar_nointernet)!!)
        }
    }
}
