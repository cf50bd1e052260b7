/*
 * Callback that stores each translation it receives in the given MutableState, so composables
 * reading that state recompose.
 */
package app.categories.ui

import androidx.compose.runtime.MutableState

class TranslationSetter2(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(translation: String) {
        state.value = translation
    }
}
