package z5

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * A suspending function that animates a float value up to a target value in steps.
 * The function updates the `progressState` value in steps, and can be stopped early by setting
 * `stopTimerState` to true, which sets the progress to 1.
 *
 * @param stepCount The total number of steps to divide the animation into.
 * @param endValue The target value to reach by the end of the animation.
 * @param elapsedTimeMills The duration of each step in milliseconds.
 * @param stopTimerState A mutable state that, when set to true, stops the animation early.
 * @param progressState A mutable state that holds the current progress value of the animation.
 */
suspend fun ProgressAnimationCoroutine(
    stepCount: Int,
    endValue: Float,
    elapsedTimeMills: Long,
    stopTimerState: MutableState<Boolean>,
    progressState: MutableState<Float>
) {
    // With a stepCount of 4 and an endValue of 0.8, progress moves through 0.2, 0.4, 0.6 and 0.8;
    // a stepCount of zero or less skips the loop.
    for (step in 1..stepCount) {
        progressState.value = (endValue / stepCount) * step

        delay(elapsedTimeMills)

        if (stopTimerState.value) {
            // Stopping early sets progress to 1 rather than to endValue.
            progressState.value = 1f
            break
        }
    }
    // Without a stop request the value is finalized to endValue, which also covers a zero step
    // count.
    if (!stopTimerState.value) {
        progressState.value = endValue
    }
}
