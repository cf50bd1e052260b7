/*
 * Lays out the change-password screen as a title bar stacked over a ComposeView, with the form
 * drawn by the composable ChangePasswordLayout. ChangePasswordLayout keeps each field's text, each
 * field's error flag and the new and repeated error messages as remembered mutable state. It
 * passes the text and error state to the fields' change handlers, and the Save button's click is a
 * ChangePasswordSubmitAction built from those same state objects, so it reads and writes the live
 * state rather than copies. PasswordField draws one masked field with its own show/hide state and,
 * when flagged, an error line under it.
 */
package com.obvomex.baselibrary.changePassword

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.changepassword.ChangePasswordConfig
import app.changepassword.ChangePasswordSubmitAction
import app.changepassword.ConfirmPasswordUpdater
import app.changepassword.CurrentTextChangeHandler
import app.changepassword.NewTextChangeHandler
import app.changepassword.PasswordInputField
import app.changepassword.VisibilityToggleButton
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The change-password screen's view: a title bar over a form of the current, new and repeated
 * password, each with a show/hide toggle, the length hint and the errors; Save checks the fields
 * (ChangePasswordSubmitAction) and hands them to the config's callback.
 */
class AMSChangePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Public, so callers can set up the title bar; it sits above the form at its natural height.
     */
    val amsTitleBar = AMSTitleBar(context)
    /**
     * Host for the Compose form; ChangePasswordLayout takes this view and a config as arguments.
     */
    val composeView = ComposeView(context)

    init {
        orientation = VERTICAL
        addView(amsTitleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the ComposeView all the height the title bar leaves.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    companion object {
        @Composable
        fun ChangePasswordLayout(view: AMSChangePasswordView, config: ChangePasswordConfig) {
            // The theme mode is read once per composition, and it sets both the page background
            // and the text colour, which are inverses of each other.
            val dark = ThemeColors.themeMode == ThemeColors.ThemeMode.DARK
            val background = if (dark) ThemeColors2.Grey26 else ThemeColors2.White
            val textColor = if (dark) ThemeColors2.White else ThemeColors2.Grey26

            // Each field's text starts empty; because it is held in remember, it survives
            // recomposition but not removal of this composable.
            val currentPassword = remember { mutableStateOf("") }
            val newPassword = remember { mutableStateOf("") }
            val confirmPassword = remember { mutableStateOf("") }
            // The error flags start false, so no error line shows until a handler or the submit
            // action sets one.
            val currentError = remember { mutableStateOf(false) }
            val newError = remember { mutableStateOf(false) }
            val confirmError = remember { mutableStateOf(false) }
            // The two error messages start from the config's texts and are kept as state; the
            // submit action receives the state objects themselves.
            val newErrorText = remember { mutableStateOf(config.newPasswordError) }
            val confirmErrorText = remember { mutableStateOf(config.reenterPasswordError) }

            Column(
                Modifier.fillMaxSize().background(background).verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                // The current-password field's edits go to CurrentTextChangeHandler, which is
                // given both the text and the error state of that field.
                PasswordField(config.oldPasswordLabel, currentPassword, CurrentTextChangeHandler(currentPassword, currentError),
                    currentError.value, config.oldPasswordError, textColor)
                // Keyed on the confirm-text state object, which is itself remembered, so one
                // updater is reused across recompositions.
                val confirmUpdater = remember(confirmPassword) { ConfirmPasswordUpdater(confirmPassword) }
                PasswordField(config.newPasswordLabel, newPassword, NewTextChangeHandler(newPassword, newError),
                    newError.value, newErrorText.value, textColor)
                // The length hint shows only while the new password has no error, so the hint and
                // the error line never appear together under that field.
                if (!newError.value && config.eightCharacterHint.isNotEmpty()) {
                    Text(config.eightCharacterHint, fontSize = 12.sp, color = textColor.copy(alpha = 0.6f),
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp))
                }
                // Unlike the other two fields, the repeated field's edit lambda always clears its
                // error flag after passing the text to the updater.
                PasswordField(config.reenterPasswordLabel, confirmPassword, { value -> confirmUpdater(value); confirmError.value = false },
                    confirmError.value, confirmErrorText.value, textColor)
                Spacer(Modifier.height(24.dp))
                // The click handler gets all nine state objects and the config; the field checks
                // and the callback all run inside ChangePasswordSubmitAction.
                Button(
                    onClick = ChangePasswordSubmitAction(
                        currentError, newError, confirmError, currentPassword, newPassword,
                        newErrorText, config, confirmPassword, confirmErrorText
                    ),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = if (dark) ThemeColors2.White else ThemeColors2.Grey26),
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                ) {
                    Text(config.saveLabel, color = if (dark) ThemeColors2.Grey26 else ThemeColors2.White)
                }
            }
        }

        @Composable
        private fun PasswordField(
            label: String,
            value: MutableState<String>,
            onChange: (String) -> Unit,
            isError: Boolean,
            errorText: String,
            textColor: Color
        ) {
            // Remembered per call site, so each of the three fields has its own show/hide state,
            // and each starts masked.
            val visible = remember { mutableStateOf(false) }
            // Keyed on the label, so a new label string replaces the state handed to
            // PasswordInputField; the same label keeps the same state object.
            val labelState = remember(label) { mutableStateOf(label) }
            // While visible is false, PasswordVisualTransformation masks the text; the toggle in
            // the trailing icon flips visible, which swaps the transformation to None.
            OutlinedTextField(
                value = value.value,
                onValueChange = onChange,
                label = { PasswordInputField(labelState) },
                singleLine = true,
                isError = isError,
                visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = { VisibilityToggleButton(visible) },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
            )
            // The error line needs both the flag and a non-empty message; an empty message leaves
            // only the field's own error styling.
            if (isError && errorText.isNotEmpty()) {
                Text(errorText, color = Color(0xFFD32F2F), fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp, top = 2.dp))
            }
        }
    }
}
