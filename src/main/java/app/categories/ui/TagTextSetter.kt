/*
 * Callback that stores each string it receives into the given state, so composables reading that
 * state recompose.
 */
package app.categories.ui

import androidx.compose.runtime.MutableState

internal class TagTextSetter(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        textState.value = value
    }
}
