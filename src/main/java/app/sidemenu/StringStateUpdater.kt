/*
 * Callback that writes a string into a Compose state, so every reader of that state recomposes.
 */
package app.sidemenu

import androidx.compose.runtime.MutableState

class StringStateUpdater(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
