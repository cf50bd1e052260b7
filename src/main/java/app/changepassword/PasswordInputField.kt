/*
 * Shows the state's current value as medium-weight text in the app's default font. Because
 * state.value is read during composition, the text recomposes whenever the state changes.
 */
package app.changepassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.mlkit.AppFontDefaults

@Composable
fun PasswordInputField(state: MutableState<String>) {
    val value = state.value
    val fontFamily = AppFontDefaults.defaultFontFamily
    Text (
        text = value,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    )
}
