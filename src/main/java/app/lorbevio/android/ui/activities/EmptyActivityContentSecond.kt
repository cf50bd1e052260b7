/*
 * Compose content for EmptyActivity: same skip check as the first handler, but it calls
 * showLoadingFailure when not skipping.
 */
package app.lorbevio.android.ui.activities

import androidx.compose.runtime.Composer

class EmptyActivityContentSecond(private val activity: EmptyActivity) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            EmptyActivity.showLoadingFailure(activity, p1, 8)
        }
    }
}
