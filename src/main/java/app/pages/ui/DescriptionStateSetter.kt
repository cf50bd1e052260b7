/*
 * Callback that copies each string it receives into the wrapped MutableState, so Compose readers
 * of it recompose.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState

class DescriptionStateSetter(val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}
