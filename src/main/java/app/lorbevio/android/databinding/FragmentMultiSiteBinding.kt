/*
 * Inflates fragment_multi_site and exposes its title bar, heading text, merge compose view and
 * progress bar, all found by id in the new RelativeLayout root.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** View binding of layout fragment_multi_site (the store picker). */
class FragmentMultiSiteBinding private constructor(
    private val rootView: RelativeLayout,
    @JvmField val mergeRel: RelativeLayout,
    @JvmField val titleBar: AMSTitleBar,
    @JvmField val heading: TextView,
    @JvmField val amsMergeApp: AMSMergeComposeView,
    @JvmField val progressBarMerge: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMultiSiteBinding {
            // Inflated unattached so that attachment happens only on the next line, and only when
            // asked and a parent is given.
            val root = inflater.inflate(R.layout.fragment_multi_site, parent, false) as RelativeLayout
            if (attachToParent) parent?.addView(root)
            // root appears twice, so mergeRel is the root layout itself; each remaining lookup
            // throws NullPointerException when its id is missing from the layout.
            return FragmentMultiSiteBinding(
                root, root,
                root.findViewById<AMSTitleBar>(R.id.title_bar)!!,
                root.findViewById<TextView>(R.id.heading)!!,
                root.findViewById<AMSMergeComposeView>(R.id.ams_merge_app)!!,
                root.findViewById<ProgressBar>(R.id.progress_bar_merge)!!
            )
        }
    }
}
