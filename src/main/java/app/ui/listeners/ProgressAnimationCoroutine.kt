/*
 * Advances progress in equal steps toward totalTime, waiting sleepTime after each step. It jumps
 * to 1 as soon as loading finishes, and ends at totalTime if loading never finishes.
 */
package app.ui.listeners

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ProgressAnimationCoroutine internal constructor(
  private val steps: Int,
  private val totalTime: Float,
  private val sleepTime: Long,
  private val loaded: MutableState<Boolean>,
  private val progress: MutableState<Float>
){
  suspend fun run() {
    for (i in 1..steps) {
      // Example: steps 4 and totalTime 0.8 give 0.2, 0.4, 0.6 and 0.8; each value is shown for a
      // full delay before loaded is checked.
      progress.value = totalTime / steps * i

      delay(sleepTime)
      if (loaded.value) {
        progress.value = 1f
        break
      }
    }

    if (!loaded.value) {
      progress.value = totalTime
    }
  }
}
