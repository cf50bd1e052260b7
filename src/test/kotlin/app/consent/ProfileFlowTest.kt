/*
 * Drives the profile tab of the server's first site through HomeActivity, with Compose screens
 * found through an empty compose rule. openProfile logs in with AppRun, opens ProfileFragment and
 * waits for it. The tests then edit the name, change the password, log out through the confirm
 * sheet, and log in as a guest from the profile's login row. Validation messages must appear
 * without a request reaching the server, as the unchanged request log size shows. The changed
 * password is set back at the end so the other tests can still log in with it.
 */
package app.consent

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import app.splash.repository.ServerRepositoryTest
import app.ui.dialog.AccountSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The profile tab of the stand-in's first site: edit profile, change password, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileFlowTest {

    /**
     * An empty rule starts no activity of its own, so its node queries search the Compose content
     * of activities that AppRun starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openProfile(email: String, password: String): HomeActivity {
        val home = AppRun.startHomeAs(email, password)
        home.openFragment(ProfileFragment())
        AppRun.waitFor("profile screen") { home.shown().any { it is ProfileFragment } }
        return home
    }

    /**
     * Counts every node whose text matches, so the same text shown more than once still counts.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = AppRun.waitFor("\"$text\" on screen") { shows(text) }

    @Test
    fun editProfileSavesTheNameThenLogoutShowsTheGuestView() {
        val home = openProfile("ben@harbor-notes.test", "lighthouse7")
        waitForText("Ben Okafor")
        waitForText("ben@harbor-notes.test")

        compose.onNodeWithText("Edit profile").performClick()
        AppRun.waitFor("edit profile screen") { home.shown().any { it is EditProfileFragment } }
        waitForText("Okafor")
        // An empty first name is refused on the screen and nothing is sent.
        val sent = ServerRepositoryTest.server.requestLog().size
        compose.onNodeWithText("Ben").performTextReplacement("")
        compose.onNodeWithText("Save").performClick()
        waitForText("Please enter your first name")
        assertEquals(sent, ServerRepositoryTest.server.requestLog().size)

        // Once cleared, the first-name field is found as the first node with empty text.
        compose.onAllNodesWithText("")[0].performTextReplacement("Benedict")
        compose.onNodeWithText("Save").performClick()
        AppRun.waitFor("back on the profile") { home.shown().none { it is EditProfileFragment } }
        waitForText("Benedict Okafor")
        // The saved name also reaches the profile stored on the device, not only the screen.
        assertEquals("Benedict", APIData.getUserProfileData(home)?.user?.firstName)

        // Logout asks first; Cancel keeps the user in, Logout ends the session on the stand-in.
        compose.onNodeWithText("Logout").performClick()
        // Cancel closes the sheet and leaves the login flag set.
        sheetButton(home, "Cancel").performClick()
        AppRun.waitFor("sheet closed") { home.supportFragmentManager.fragments.none { it is AccountSheetFragment } }
        assertTrue(prefs(home).getBoolean("isLoggedIn", false))
        compose.onNodeWithText("Logout").performClick()
        val before = ServerRepositoryTest.server.requestLog().size
        sheetButton(home, "Logout").performClick()
        waitForText("Guest")
        assertFalse(prefs(home).getBoolean("isLoggedIn", false))
        // Only requests made after the second Logout tap are searched, for the server's logout
        // call.
        assertTrue(ServerRepositoryTest.server.requestLog().drop(before).any { it.startsWith("POST /api/logout") })
    }

    @Test
    fun guestLoggingInFromTheProfilesLoginRowSeesTheUserOnTheProfile() {
        val home = AppRun.startHomeAsGuest()
        home.openFragment(ProfileFragment())
        waitForText("Guest")
        compose.onNodeWithText("Login").performClick()
        AppRun.waitFor("login screen") { home.shown().any { it is LoginFragment } }
        // Calls the fragment's email login directly, instead of filling its form.
        home.shown().filterIsInstance<LoginFragment>().first().onEmailLogin("ada@harbor-notes.test", "tidepool42")
        AppRun.waitFor("back on the profile") { home.shown().none { it is LoginFragment } && home.shown().any { it is ProfileFragment } }
        waitForText("Ada Penrose")
        waitForText("ada@harbor-notes.test")
    }

    @Test
    fun changePasswordChecksTheFieldsThenChangesItOnTheServer() {
        val home = openProfile("ben@harbor-notes.test", "lighthouse7")
        compose.onNodeWithText("Change password").performClick()
        AppRun.waitFor("change password screen") { home.shown().any { it is ChangePasswordFragment } }
        // Finds each field by its visible text, replaces it, and presses Save.
        fun submit(old: String, new: String, again: String) {
            compose.onNodeWithText("Old password").performTextReplacement(old)
            compose.onNodeWithText("Password").performTextReplacement(new)
            compose.onNodeWithText("Re-enter new password").performTextReplacement(again)
            compose.onNodeWithText("Save").performClick()
        }
        // Each check of the form, in its order.
        submit("lighthouse7", "", "")
        waitForText("Please enter a new password")
        submit("lighthouse7", "harbour-9", "")
        waitForText("Please re-enter the new password")
        submit("lighthouse7", "lighthouse7", "lighthouse7")
        waitForText("The new password must differ from the old one")
        submit("lighthouse7", "harbour-9", "harbour-8")
        waitForText("Passwords did not match")
        submit("lighthouse7", "short", "short")
        waitForText("Must be at least 8 characters")
        // A wrong old password is refused by the server; the right one changes it.
        submit("wrong-pass-1", "harbour-9", "harbour-9")
        // All local checks pass here, so the refusal comes from the server as a toast.
        AppRun.waitFor("server's answer") { ShadowToast.getTextOfLatestToast() == "The old password is incorrect" }
        submit("lighthouse7", "harbour-9", "harbour-9")
        AppRun.waitFor("back on the profile") { home.shown().none { it is ChangePasswordFragment } }

        // The new password logs in (on a fresh install); put the old one back for the other tests.
        prefs(home).edit().clear().commit()
        val again = AppRun.startHomeAs("ben@harbor-notes.test", "harbour-9")
        again.openFragment(ChangePasswordFragment())
        AppRun.waitFor("change password screen") { again.shown().any { it is ChangePasswordFragment } }
        // Sets the password back to the old value on the server, which all tests share.
        again.shown().filterIsInstance<ChangePasswordFragment>().first().onPasswordChanged("harbour-9", "lighthouse7", "lighthouse7")
        AppRun.waitFor("changed back") { again.shown().none { it is ChangePasswordFragment } }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same store the app writes to.
     */
    private fun prefs(home: HomeActivity) = home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)

    private fun sheetButton(home: HomeActivity, text: String): Button {
        // Waits until the sheet's view exists, since the sheet is added to the fragment manager
        // before its view is created.
        AppRun.waitFor("confirm sheet") { home.supportFragmentManager.fragments.any { it is AccountSheetFragment && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<AccountSheetFragment>().first().requireView()
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(sheet).filterIsInstance<Button>().first { it.text == text }
    }
}
