/*
 * Callback that writes each translated string it receives into the given Compose state.
 */
package app.moresheet

import androidx.compose.runtime.MutableState

class TranslationSetterAlt(
    private val translationState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(translation: String) {
        translationState.value = translation
    }
}
