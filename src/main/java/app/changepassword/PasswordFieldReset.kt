/*
 * On every call, stores the given string in the text state and sets the visibility state to false.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class PasswordFieldReset(
    private val text: MutableState<String>,
    private val visible: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        this.text.value = text
        this.visible.value = false
    }
}
