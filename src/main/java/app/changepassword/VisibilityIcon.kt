/*
 * Draws the show icon while the flag is true and the hide icon otherwise, and redraws when the
 * flag changes. The image has an empty content description.
 */
package app.changepassword

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.lorbevio.android.R

@Composable
fun VisibilityIcon(visible: MutableState<Boolean>) {
  Image(
      painter = painterResource(
          if (visible.value)
              R.drawable.ic_password_show
          else
              R.drawable.ic_password_hide
      ),
      contentDescription = ""
  )
}
