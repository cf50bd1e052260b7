/*
 * An icon button that inverts a shared Boolean state on every click; the icon follows that state,
 * showing ic_password_show for true and ic_password_hide for false.
 */
package app.changepassword

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.lorbevio.android.R

@Composable
fun PasswordVisibilityButton(
    visible: MutableState<Boolean>
) {
    IconButton(onClick = {
        visible.value = !visible.value
    }) {
        Image(
            painter = painterResource(
                if (visible.value) R.drawable.ic_password_show else R.drawable.ic_password_hide
            ),
            contentDescription = ""
        )
    }
}
