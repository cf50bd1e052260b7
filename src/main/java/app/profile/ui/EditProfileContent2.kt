/*
 * Re-runs EditProfileForm with the captured view and state, sending the stored changed flags with
 * the lowest bit set; incoming flags are ignored.
 */
package app.profile.ui

import com.obvomex.baselibrary.editProfile.AMSEditProfileView
import s0.j_2

class EditProfileContent2(
    val view: AMSEditProfileView,
    val editState: EditProfileUiModel,
    val changed: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, flags: Int) {
        AMSEditProfileView.EditProfileForm(view, editState, composer, changed or 1)
    }
}
