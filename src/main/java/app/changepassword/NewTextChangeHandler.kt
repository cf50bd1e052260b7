/*
 * Stores each edited string and clears the field's error flag, so the error disappears on the next
 * keystroke.
 */
package app.changepassword

import androidx.compose.runtime.MutableState

class NewTextChangeHandler(
    private val state: MutableState<String>,
    private val errorState: MutableState<Boolean>
) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    state.value = p1
    errorState.value = false
  }
}
