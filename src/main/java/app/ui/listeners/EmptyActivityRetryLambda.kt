/*
 * Marks the activity as initialized, then has it open the home screen.
 */
package app.ui.listeners

import app.lorbevio.android.ui.activities.EmptyActivity

internal class EmptyActivityRetryLambda internal constructor(private val activity: EmptyActivity): Function0<Unit> {
  override fun invoke() {
    activity.initialized = true
    activity.openHome()
  }
}
