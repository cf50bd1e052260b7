/*
 * Marks the activity as initialized before finishing it.
 */
package app.ui.listeners

import app.lorbevio.android.ui.activities.EmptyActivity

internal class EmptyActivityFinishLambda internal constructor(private val activity: EmptyActivity): Function0<Unit> {
  override fun invoke() {
    activity.initialized = true
    activity.finish()
  }
}
