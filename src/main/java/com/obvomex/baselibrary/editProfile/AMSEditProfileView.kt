/*
 * Lays out a title bar above a ComposeView that takes the remaining height, and provides
 * EditProfileForm to draw into it. The form seeds three text states (first name, last name, email)
 * from the model and keeps an error flag for each. Every edit writes through the field's setter
 * object and clears that field's error flag. Save hands all six states and the model to
 * SaveAction. Colours switch between grey and white depending on dark mode.
 */
package com.obvomex.baselibrary.editProfile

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.profile.ui.EditProfileUiModel
import app.profile.ui.FieldValueSetterA
import app.profile.ui.FieldValueSetterB
import app.profile.ui.FieldValueSetterC
import app.profile.ui.SaveAction
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import androidx.compose.runtime.MutableState

/**
 * The edit-profile screen's view: a title bar over a form of first name, last name and email,
 * filled with the current values; Save checks the fields (SaveAction) and hands them to the
 * model's contract.
 */
class AMSEditProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleBar = AMSTitleBar(context)
    val composeView = ComposeView(context)

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 gives the form all the space left under the title bar.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    companion object {
        @Composable
        fun EditProfileForm(view: AMSEditProfileView, model: EditProfileUiModel) {
            val dark = ThemeColors.themeMode == ThemeColors.ThemeMode.DARK
            val background = if (dark) ThemeColors2.Grey26 else ThemeColors2.White
            // remember keeps typed text across recompositions. The model's values are read only on
            // first composition, so later model changes don't reach the fields.
            val firstName = remember { mutableStateOf(model.firstNameValue) }
            val lastName = remember { mutableStateOf(model.lastNameValue) }
            val email = remember { mutableStateOf(model.emailValue) }
            // The error flags start false and are passed to SaveAction. An edit in a field sets
            // that field's flag back to false.
            val firstNameError = remember { mutableStateOf(false) }
            val lastNameError = remember { mutableStateOf(false) }
            val emailError = remember { mutableStateOf(false) }

            Column(
                Modifier.fillMaxSize().background(background).verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Field(model.firstNameLabel, firstName, FieldValueSetterA(firstName), firstNameError, model.firstNameError)
                Field(model.lastNameLabel, lastName, FieldValueSetterB(lastName), lastNameError, model.lastNameError)
                // The email field passes an empty error text, so an email error shows only as the
                // field's error styling, with no message line below it.
                Field(model.emailLabel, email, FieldValueSetterC(email), emailError, "", KeyboardType.Email)
                Spacer(Modifier.height(24.dp))
                // The button's background and text colours are the inverse of the form background
                // in each theme.
                Button(
                    onClick = SaveAction(firstNameError, lastNameError, emailError, firstName, lastName, email, model),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = if (dark) ThemeColors2.White else ThemeColors2.Grey26),
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                ) {
                    Text(model.saveLabel, color = if (dark) ThemeColors2.Grey26 else ThemeColors2.White)
                }
            }
        }

        @Composable
        private fun Field(
            label: String,
            value: MutableState<String>,
            onChange: (String) -> Unit,
            error: MutableState<Boolean>,
            errorText: String,
            keyboardType: KeyboardType = KeyboardType.Text
        ) {
            OutlinedTextField(
                value = value.value,
                onValueChange = { onChange(it); error.value = false },
                label = { Text(label) },
                singleLine = true,
                isError = error.value,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
            )
            // The message line appears only when the field is flagged and its text is non-empty.
            // An empty text suppresses the message even while the field is flagged.
            if (error.value && errorText.isNotEmpty()) {
                Text(errorText, color = Color(0xFFD32F2F), fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp, top = 2.dp))
            }
        }
    }
}
