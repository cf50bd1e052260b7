/*
 * Keeps the edit-profile view and the progress bar from fragment_edit_profile alongside the
 * FrameLayout root, built either by inflating or from an existing view.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvomex.baselibrary.editProfile.AMSEditProfileView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_edit_profile. */
class FragmentEditProfileBinding(
    private val rootView: FrameLayout,
    @JvmField val editProfileView: AMSEditProfileView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditProfileBinding {
            // Passing false here and calling addView below keeps attachment in this method's
            // hands; a null parent gets nothing added.
            val root = inflater.inflate(R.layout.fragment_edit_profile, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentEditProfileBinding {
            // Throws ClassCastException for a non-FrameLayout root, and NullPointerException when
            // edit_profile_view or progress_bar is absent.
            val root = view as FrameLayout
            return FragmentEditProfileBinding(root, root.findViewById<AMSEditProfileView>(R.id.edit_profile_view)!!, root.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
