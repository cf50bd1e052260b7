/*
 * Returns the progress state's current value on every call.
 */
package app.ui.listeners

import androidx.compose.runtime.State

internal class ProgressValueLambda internal constructor(private val progress: State<Float>) : Function0<Float> {
  override fun invoke(): Float {
    return progress.value
  }
}
