/*
 * Flips the shared visibility flag on each call, so an instance can be used directly as a click
 * handler.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class VisibilityToggle(private val visible: MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    visible.value = !visible.value
  }
}
