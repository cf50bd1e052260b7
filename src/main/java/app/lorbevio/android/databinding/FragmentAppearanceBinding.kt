/*
 * Gives the appearance screen its FrameLayout root and the appearance view inside it, either from
 * a fresh inflation or from a view that is already inflated.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvomex.baselibrary.appearance.AMSAppearanceView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_appearance. */
class FragmentAppearanceBinding(
    private val rootView: FrameLayout,
    @JvmField val amsAppearanceView: AMSAppearanceView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAppearanceBinding {
            // Inflated unattached, so attachment happens by hand on the next line, and only when
            // attachToParent is true and a parent exists.
            val root = inflater.inflate(R.layout.fragment_appearance, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentAppearanceBinding {
            // A root of another type fails the cast, and a missing ams_appearance_view id fails
            // the !!.
            val root = view as FrameLayout
            return FragmentAppearanceBinding(root, root.findViewById<AMSAppearanceView>(R.id.ams_appearance_view)!!)
        }
    }
}
