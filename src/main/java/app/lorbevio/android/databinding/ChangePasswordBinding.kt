/*
 * Looks up the change-password view and progress bar in fragment_change_password's tree and keeps
 * them, with the root, for the screen to use.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_change_password. */
class ChangePasswordBinding(
    private val rootView: RelativeLayout,
    @JvmField val changePasswordView: AMSChangePasswordView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChangePasswordBinding {
            // Inflated unattached; the root is added to the parent only when asked, and nothing is
            // added if the parent is null.
            val root = inflater.inflate(R.layout.fragment_change_password, parent, false) as RelativeLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ChangePasswordBinding {
            // The cast throws ClassCastException when the root is not a RelativeLayout, and each
            // !! throws NullPointerException for a missing id.
            val root = view as RelativeLayout
            return ChangePasswordBinding(root, root.findViewById<AMSChangePasswordView>(R.id.change_password_view)!!, root.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
