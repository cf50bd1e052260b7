package app.lorbevio.android.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout fragment_launch_screen (root only). */
class FragmentLaunchScreenBinding(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * This layout exposes no child views, only its root.
     */
    override fun getRoot(): View = rootView
}
