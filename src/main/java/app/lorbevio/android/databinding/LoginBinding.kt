/*
 * Wraps an inflated login layout: a FrameLayout root holding the login view and a progress bar.
 * Both are found once in inflate and exposed as fields.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import com.obvomex.baselibrary.login.AMSLoginView

/** View binding of layout login. */
class LoginBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val amsLoginView: AMSLoginView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginBinding {
            // Inflating with attach off and adding the view below keeps the parent's layout
            // parameters. A null parent with attachToParent true just leaves the view unattached.
            val root = inflater.inflate(R.layout.login, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return LoginBinding(root, root.findViewById<AMSLoginView>(R.id.ams_login_view)!!, root.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
