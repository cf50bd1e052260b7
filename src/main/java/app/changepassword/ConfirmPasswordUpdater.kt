/*
 * Stores each received string in the shared state, so an instance can serve as a (String) -> Unit
 * callback.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class ConfirmPasswordUpdater(private val state: MutableState<String>) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    state.value = p1
  }
}
