/*
 * Stores each string it receives into the given Compose state.
 */
package app.postlist

import androidx.compose.runtime.MutableState

class SetStringLambda(
    private val state: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        state.value = value
    }
}
