/*
 * Writes each string it receives into titleState, recomposing its readers.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState

class PageTextSetter(
    val titleState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        titleState.value = it
    }
}
