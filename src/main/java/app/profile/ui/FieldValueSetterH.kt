/*
 * Callback that stores every string it receives in its MutableState.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState

class FieldValueSetterH(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
