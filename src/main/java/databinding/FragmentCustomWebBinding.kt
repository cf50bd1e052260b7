/*
 * Inflates fragment_custom_web and keeps its FrameLayout root and AMSWebView, so callers reach the
 * browser view as a field instead of looking it up.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.webview.AMSWebView

/** View binding of layout fragment_custom_web (the in-app browser). */
class FragmentCustomWebBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val customWebview: AMSWebView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCustomWebBinding {
            val root = inflater.inflate(R.layout.fragment_custom_web, parent, false) as FrameLayout
            // The root is inflated detached and then added by hand, so it is always the layout
            // root that gets returned; a null parent skips the add.
            if (attachToParent) parent?.addView(root)
            // The !! throws when the layout has no custom_webview view.
            return FragmentCustomWebBinding(root, root.findViewById<AMSWebView>(R.id.custom_webview)!!)
        }
    }
}
