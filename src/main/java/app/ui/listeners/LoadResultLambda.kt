/*
 * Handles a load outcome.
 */
package app.ui.listeners

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.lorbevio.android.ui.activities.EmptyActivity

internal class LoadResultLambda internal constructor(
  private val loaded: MutableState<Boolean>,
  private val activity: EmptyActivity,
  private val progress: MutableState<Float>
): (Boolean) -> Unit {
  override fun invoke(p0: Boolean) {
    // Success marks the state loaded, fills progress to 1 and opens home; failure resets cvMain's
    // content to the initial content.
    if (p0) {
      loaded.value = true
      progress.value = 1f

      activity.openHome()
    } else {
      activity.cvMain.setContent {
        EmptyActivity.showInitialContent(activity) }
    }
  }
}
