/*
 * Inflates the forgot-password layout and exposes its AMSForgotPasswordView and a progress bar;
 * inflate is the only way to build an instance.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.forgotpassword.AMSForgotPasswordView
import app.lorbevio.android.R

/** View binding of layout fragment_forgot_password. */
class FragmentForgotPasswordBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val amsForgotPassword: AMSForgotPasswordView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentForgotPasswordBinding {
            // The root comes back unattached and is added to a non-null parent only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_forgot_password, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // A layout lacking ams_forgot_password or progress_bar fails here with
            // NullPointerException, not later at first use.
            return FragmentForgotPasswordBinding(root, root.findViewById<AMSForgotPasswordView>(R.id.ams_forgot_password)!!, root.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
