package app.profile.ui

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * SaveAction calls hideKeyboard immediately before submitProfile, and only when values changed.
 */
interface EditProfileContract {
    fun submitProfile(firstName: String, lastName: String, email: String)
    fun hideKeyboard()
    fun onTitleBarAction(action: AMSTitleBar.LeftButton)
}
