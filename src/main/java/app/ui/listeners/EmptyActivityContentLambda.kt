/*
 * A recomposition callback that calls showInitialContent again for the stored activity. It passes
 * the saved changed flags with the lowest bit set and ignores the incoming int.
 */
package app.ui.listeners

import androidx.compose.runtime.Composer
import app.lorbevio.android.ui.activities.EmptyActivity

internal class EmptyActivityContentLambda internal constructor(
  private val activity: EmptyActivity,
  private val changed: Int,
): (Composer, Int) -> Unit {
  override fun invoke(p0: Composer, p1: Int) {
    EmptyActivity.showInitialContent(activity, p0, changed or 0b00000000_00000000_00000000_00000001) }
}
