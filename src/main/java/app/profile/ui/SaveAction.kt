/*
 * Runs when save is pressed. It clears all three error flags, then flags only the first empty
 * field in the order first name, last name, email, and stops there. With every field filled it
 * either sends BACK when nothing changed or submits the values; with no listener, nothing further
 * happens.
 */
package app.profile.ui

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import androidx.compose.runtime.MutableState

class SaveAction(
    val nameError: MutableState<Boolean>,
    val lastNameError: MutableState<Boolean>,
    val emailError: MutableState<Boolean>,
    val nameState: MutableState<String>,
    val lastNameState: MutableState<String>,
    val emailState: MutableState<String>,
    val editState: EditProfileUiModel,
) : Function0<Unit> {
    override fun invoke() {
        // Reset first so errors from an earlier attempt vanish once the fields are filled.
        nameError.value = false
        lastNameError.value = false
        emailError.value = false
        val nameValue = nameState.value
        if (nameValue.length == 0) {
            nameError.value = true
        } else if (lastNameState.value.length == 0) {
            lastNameError.value = true
        } else {
            val emailValue = emailState.value
            if (emailValue.length == 0) {
                emailError.value = true
            } else if (nameState.value == editState.name && lastNameState.value == editState.lastNameValue && emailState.value == editState.email) {
                editState.listener?.onTitleBarAction(AMSTitleBar.LeftButton.BACK)
            } else {
                val listener = editState.listener
                if (listener != null) {
                    listener.hideKeyboard()
                    listener.submitProfile(nameState.value, lastNameState.value, emailState.value)
                }
            }
        }
    }
}
