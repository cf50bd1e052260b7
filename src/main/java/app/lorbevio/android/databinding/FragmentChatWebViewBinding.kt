/*
 * Inflates the chat page and exposes its WebView; the private constructor leaves inflate as the
 * only way to get an instance.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_chat_web_view (the chat page). */
class FragmentChatWebViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val chatWebview: WebView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChatWebViewBinding {
            // Inflated unattached, then added to a non-null parent only on request; a missing
            // chat_webview id throws NullPointerException at the !!.
            val root = inflater.inflate(R.layout.fragment_chat_web_view, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentChatWebViewBinding(root, root.findViewById<WebView>(R.id.chat_webview)!!)
        }
    }
}
