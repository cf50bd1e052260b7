/*
 * Inflates fragment_full_view and keeps typed references to the close-button compose view, the
 * scroll container, and two web-view panes with their constraint layouts, so the viewer screen can
 * reach them without further lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_full_view (the HTML and video viewer). */
class FragmentFullViewBinding private constructor(
    private val rootView: RelativeLayout,
    @JvmField val imageCross: ComposeView,
    @JvmField val nestedScroll: NestedScrollView,
    @JvmField val constWebView: ConstraintLayout,
    @JvmField val videoView: WebView,
    @JvmField val constWebView2: ConstraintLayout,
    @JvmField val videoView2: WebView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFullViewBinding {
            // Inflated with attachToParent false so the root comes back unattached. The next line
            // adds it to the parent only when asked, and adds nothing if the parent is null.
            val root = inflater.inflate(R.layout.fragment_full_view, parent, false) as RelativeLayout
            if (attachToParent) parent?.addView(root)
            // Each lookup is forced with !!, so a layout missing any of these ids throws
            // NullPointerException here rather than at first use.
            return FragmentFullViewBinding(
                root,
                root.findViewById<ComposeView>(R.id.imageCross)!!,
                root.findViewById<NestedScrollView>(R.id.nestedScroll)!!,
                root.findViewById<ConstraintLayout>(R.id.constWebView)!!,
                root.findViewById<WebView>(R.id.videoView)!!,
                root.findViewById<ConstraintLayout>(R.id.constWebView2)!!,
                root.findViewById<WebView>(R.id.videoView2)!!
            )
        }
    }
}
