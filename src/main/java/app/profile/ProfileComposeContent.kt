package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The profile rows: the guest view with login, or the user's name, email and account rows. */
@Composable
fun ProfileComposeContent(profileView: ProfileView, uiState: ProfileUiState) {
    // A local copy, so the logout and delete callbacks can switch to the guest view at once;
    // remember(uiState) resets it whenever a new state arrives.
    var loggedIn by remember(uiState) { mutableStateOf(uiState.isLoggedIn) }
    val actions = uiState.actions
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (!loggedIn) {
            Text(uiState.guestLabel, fontSize = 20.sp)
            if (uiState.loginSignupEnabled) {
                Button(onClick = { actions.checkLoginSetting() }, modifier = Modifier.padding(top = 8.dp)) {
                    Text(uiState.loginLabel)
                }
            }
        } else {
            Text(uiState.userName.trim(), fontSize = 20.sp)
            Text(uiState.userEmail)
            Row("Edit profile") { actions.openWishlist() }
            // Only accounts registered by email can change their password.
            if (uiState.isEmailRegistered) Row(uiState.changePasswordLabel) { actions.openHome() }
            if (uiState.showBookmarks) Row(uiState.bookmarkLabel) { actions.openAccount() }
        }
        // Chat and settings show for guests and signed-in users alike.
        if (uiState.customerSupportEnabled) Row(uiState.chatLabel) { actions.openAddresses() }
        Row(uiState.settingsLabel) { actions.openPostSettings() }
        if (loggedIn) {
            Row(uiState.logoutLabel) { actions.showLogoutDialog { loggedIn = false } }
            Row(uiState.deleteAccountLabel) { actions.showDeleteDialog { loggedIn = false } }
        }
    }
}

/**
 * A full-width tappable label with a divider under it; this is not Compose's Row layout.
 */
@Composable
private fun Row(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp))
    HorizontalDivider()
}
