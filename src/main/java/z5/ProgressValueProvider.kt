package z5

import androidx.compose.runtime.State

/**
 * A class that implements the `()->Float` function type, representing a provider of a float value.
 * This class takes a `State<Float>` object as a constructor parameter, which is expected to hold
 * the float value that will be returned when the `invoke` function is called.
 *
 */
class ProgressValueProvider(val progressValue: State<Float>) : () -> Float {

    /**
     * Invokes the function and returns the float value stored in the `progressValue` state.
     *
     * @return The current float value stored in `progressValue`.
     */
    override fun invoke(): Float {
        // Reads the state on each call, so a composable calling this tracks later changes.
        return progressValue.value
    }

}
