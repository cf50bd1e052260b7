/*
 * When given false, shows the main activity's splash compose view, runs its network check and sets
 * the splash screen content; true does nothing.
 */
package app.consent

import android.view.View
import app.lorbevio.android.MainActivity

class ShowComposeCallback(private val fragment: SplashFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            val mainActivity = fragment.requireActivity() as MainActivity
            mainActivity.splashView.visibility = View.VISIBLE
            mainActivity.checkNetworkAndHideViews()
            mainActivity.splashView.setContent {
                mainActivity.SplashScreenContent()
            }
        }
    }
}
