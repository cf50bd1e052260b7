/*
 * Draws the activity's splash screen content unless the composer is allowed to skip it.
 */
package z5

import androidx.compose.runtime.Composer
import app.lorbevio.android.MainActivity

class ActivityPreviewLambda(val activity: MainActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unchanged: Int) {
        // Skips only when the masked flags equal 2, for example 6 and 0xb gives 2.
        if ((unchanged and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MainActivity.SplashScreenContent(activity, composer, 8)
        }
    }
}
