/*
 * Callback that writes each received string into the held state, so readers of that state
 * recompose.
 */
package app.categories.ui

import androidx.compose.runtime.MutableState

internal class TranslationSetter(
    private val translationState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        translationState.value = value
    }
}
