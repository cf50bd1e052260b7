/*
 * Draws the activity's splash screen content, passing the stored flags with their lowest bit
 * forced on.
 */
package z5

import androidx.compose.runtime.Composer
import app.lorbevio.android.MainActivity

class ActivityContentLambda(val activity: MainActivity, val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unchanged: Int) =
        MainActivity.SplashScreenContent(activity, composer, flags or 1)
}
