package app.profile.ui

import com.obvomex.baselibrary.editProfile.AMSEditProfileView
import s0.j_2

class EditProfileContent(val view: AMSEditProfileView, val editState: EditProfileUiModel) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.w()
        } else {
            // A fixed 72 is passed, whatever value changed holds.
            AMSEditProfileView.EditProfileForm(view, editState, composer, 72)
        }
    }
}
