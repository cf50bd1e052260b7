/*
 * Validates the three password fields when invoked, then either raises exactly one error flag or
 * reports the passwords through config.callback.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class ChangePasswordSubmitAction(
    private val currentEmptyError: MutableState<Boolean>,
    private val newEmptyError: MutableState<Boolean>,
    private val confirmEmptyError: MutableState<Boolean>,
    private val currentPassword: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val newPasswordError: MutableState<String>,
    private val config: ChangePasswordConfig,
    private val confirmPassword: MutableState<String>,
    private val confirmPasswordError: MutableState<String>
) : Function0<Unit> {
  override fun invoke() {
    // Only the flags are reset here; the message strings keep their last value until a later
    // failure overwrites them.
    currentEmptyError.value = false
    newEmptyError.value = false
    confirmEmptyError.value = false

    // Checks run in order and stop at the first failure, so each call raises at most one error.
    // The same-as-old and too-short cases reuse the new-field flag, and an empty current password
    // sets its flag without any message.
    if (currentPassword.value.isEmpty()) {
      currentEmptyError.value = true
    } else if (newPassword.value.isEmpty()) {
      newEmptyError.value = true
      newPasswordError.value = config.newEmptyMessage
    } else if (confirmPassword.value.isEmpty()) {
      confirmEmptyError.value = true
      confirmPasswordError.value = config.confirmEmptyMessage
    } else if (newPassword.value == currentPassword.value) {
      newEmptyError.value = true
      newPasswordError.value = config.sameAsOldMessage
    } else if (confirmPassword.value != newPassword.value) {
      confirmEmptyError.value = true
      confirmPasswordError.value = config.mismatchMessage
    } else if (
        config.minLength != -1 &&
            newPassword.value.length < config.minLength
    ) {
      newEmptyError.value = true
      newPasswordError.value = config.tooShortMessage
    } else {
      config.callback?.onPasswordChanged(
          currentPassword.value,
          newPassword.value,
          confirmPassword.value
      )
    }
  }
}
