/*
 * Callback that stores each string it receives in the wrapped MutableState, recomposing anything
 * that reads it.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState

class ContentStateSetter(val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}
