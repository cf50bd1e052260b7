package app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_profile. */
class ProfileBinding(
    private val rootView: FrameLayout,
    @JvmField val profileView: ProfileView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileBinding {
            // Inflated unattached and added by hand below, so root is always the FrameLayout
            // itself and never the parent.
            val root = inflater.inflate(R.layout.fragment_profile, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Both views must exist in fragment_profile; a missing id throws here.
            return ProfileBinding(root, root.findViewById(R.id.profile_view)!!, root.findViewById(R.id.progress_bar)!!)
        }
    }
}
