/*
 * Icon button that flips the flag on click and shows the matching icon. Because remember is keyed
 * on the state, one toggle instance is kept until a different state object is passed.
 */
package app.changepassword

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun VisibilityToggleButton(visible: MutableState<Boolean>) {
  val visibilityToggle = remember(visible) { VisibilityToggle(visible) }
  IconButton(
      onClick = visibilityToggle
  ) {
    VisibilityIcon(visible)
  }
}
