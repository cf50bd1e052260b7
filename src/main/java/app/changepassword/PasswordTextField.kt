/*
 * Shows the current value of a string state as medium-weight text in the app's default font
 * family.
 */
package app.changepassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.mlkit.AppFontDefaults

@Composable
fun PasswordTextField(
    text: MutableState<String>
) {


    // Reading text.value inside the composable means the Text is composed again whenever that
    // state changes.
    val value : String = text.value
    Text(
        text = value,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontDefaults.defaultFontFamily,
    )
}
