/*
 * Callback that writes each received string into a nullable MutableState, replacing any null or
 * earlier value.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState

class TitleStateSetter(val state: MutableState<String?>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}
