package app.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What the profile screen shows, built by ProfileFragment.bindProfile. */
data class ProfileUiState(
    val title: String,
    val leftButton: AMSTitleBar.LeftButton,
    val isLoggedIn: Boolean,
    val guestLabel: String,
    val loginLabel: String,
    val userName: String,
    val userEmail: String,
    val rewardsLabel: String,
    val rewardsPoints: String,
    val wishlistLabel: String,
    val ordersLabel: String,
    val addressLabel: String,
    val changePasswordLabel: String,
    val logoutLabel: String,
    val deleteAccountLabel: String,
    val settingsLabel: String,
    val chatLabel: String,
    val bookmarkLabel: String,
    val versionName: String,
    val actions: ProfileActions,
    val showBookmarks: Boolean,
    val loginSignupEnabled: Boolean,
    val isEmailRegistered: Boolean,
    val customerSupportEnabled: Boolean
)
