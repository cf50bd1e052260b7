/*
 * Composable that draws the edit-profile form from the given view and UI state.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.editProfile.AMSEditProfileView

@Composable
fun EditProfileContent(view: AMSEditProfileView, editState: EditProfileUiModel) {
            AMSEditProfileView.EditProfileForm(view, editState)
}
