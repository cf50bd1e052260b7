/*
 * Gives the language screen its FrameLayout root and the AMSLanguageView inside it, either by
 * inflating fragment_language_compose or by binding a view inflated elsewhere.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvomex.baselibrary.language.AMSLanguageView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_language_compose. */
class FragmentLanguageBinding(
    private val rootView: FrameLayout,
    @JvmField val amsLanguageView: AMSLanguageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLanguageBinding {
            // Inflated unattached; added by hand only when asked and a parent exists.
            val root = inflater.inflate(R.layout.fragment_language_compose, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentLanguageBinding {
            // Needs a FrameLayout root holding ams_language_view; otherwise the cast or the !!
            // throws.
            val root = view as FrameLayout
            return FragmentLanguageBinding(root, root.findViewById<AMSLanguageView>(R.id.ams_language_view)!!)
        }
    }
}
