package app.moresheet

import androidx.compose.runtime.MutableState

/**
 * Lambda that sets the translation state variable.
 */
class TranslationSetter(
    private val translationState: MutableState<String>
) : (String) -> Unit {
    /**
     * Writing the state makes the reading composable recompose with the translated title.
     */
    override fun invoke(translation: String) {
        translationState.value = translation
    }
}
