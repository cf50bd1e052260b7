/*
 * A Compose content lambda. It skips to the group end when its parameters are unchanged and the
 * composer is skipping; otherwise it shows the activity's initial content.
 */
package app.ui.listeners

import androidx.compose.runtime.Composer
import app.lorbevio.android.ui.activities.EmptyActivity

internal class EmptyActivityBodyLambda internal constructor(private val activity: EmptyActivity) : (Composer, Int) -> Unit {
  override fun invoke(p0: Composer, p1: Int) {
    if ((p1 and 0xb) == 2 && p0.skipping) {
      p0.skipToGroupEnd()
    } else {
      EmptyActivity.showInitialContent(activity, p0, 0b00000000_00000000_00000000_00001000)
    }
  }
}
