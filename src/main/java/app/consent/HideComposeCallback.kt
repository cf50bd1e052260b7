/*
 * Before passing the result on, clears and hides the main activity's splash and all-apps views and
 * sets the shared flag, but only when the fragment is attached to a MainActivity.
 */
package app.consent

import android.view.View
import app.lorbevio.android.MainActivity

class HideComposeCallback(
    private val fragment: SplashFragment,
    private val flag: kotlin.jvm.internal.Ref.BooleanRef,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // requireActivity throws when the fragment is detached, so isAdded is checked before
        // the host type.
        if (fragment.isAdded && fragment.requireActivity() is MainActivity) {
            flag.element = true
            (fragment.activity as? MainActivity)?.let { activity ->
                activity.splashView.removeAllViews()
                activity.splashView.visibility = View.GONE
                activity.allAppsView.visibility = View.GONE
            }
        }
        // The wrapped callback runs whether or not the views were hidden.
        callback(p1)
    }
}
