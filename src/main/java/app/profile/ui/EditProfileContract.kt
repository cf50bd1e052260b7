package app.profile.ui

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * SaveAction calls onSubmitStarted immediately before onSubmit, and only when values changed.
 */
interface EditProfileContract {
    fun onSubmit(name: String, phone: String, image: String)
    fun onSubmitStarted()
    fun onTitleBarClick(action: AMSTitleBar.LeftButton)
}
