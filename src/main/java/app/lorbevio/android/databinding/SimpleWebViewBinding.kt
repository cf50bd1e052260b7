/*
 * Wraps an inflated simple_web_view layout: a FrameLayout root with the web view and an image
 * view. Both are found once in inflate and exposed as fields.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.webview.AMSSimpleWebView

/** View binding of layout simple_web_view (the terms page). */
class SimpleWebViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val simpleWebview: AMSSimpleWebView,
    @JvmField val imgTimeout: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SimpleWebViewBinding {
            val root = inflater.inflate(R.layout.simple_web_view, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Each !! fails at once if the layout lacks simple_webview or img_timeout, so a
            // returned binding always has both views.
            return SimpleWebViewBinding(root, root.findViewById<AMSSimpleWebView>(R.id.simple_webview)!!, root.findViewById<ImageView>(R.id.img_timeout)!!)
        }
    }
}
