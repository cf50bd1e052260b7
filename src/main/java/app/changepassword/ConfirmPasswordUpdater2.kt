/*
 * Writes each string it is called with into the held MutableState, replacing the previous value.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class ConfirmPasswordUpdater2(val text: MutableState<String>) : Function1<String, Unit> {

    override fun invoke(state: String) {
        text.value = state
    }
}
