/*
 * Runs the login screen of MainActivity under Robolectric against the shared ServerRepositoryTest
 * server. It checks form validation, the server's answers shown as toasts, what lands in the
 * "CMS_SHARED_PREFERENCES" store, and whether HomeActivity is started next. Each test calls start
 * first: it resets the global AppUtils credentials and token, can switch to another site's client,
 * then builds the activity and waits for a visible LoginFragment. View-tree helpers find the
 * form's fields and clickable texts. waitUntil pumps the main looper until server round trips
 * finish. AppUtils is process-wide, so a test that switches sites puts the first site back in a
 * finally block.
 */
package app.consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.lorbevio.android.MainActivity
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.AppUtils
import app.splash.repository.ServerRepositoryTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Login, register, guest, Google result, forgot password and terms, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginFlowTest {

    /**
     * Set by each call to start, so every test runs on its own activity, and helpers such as
     * openedHome and prefs read from it.
     */
    private lateinit var activity: MainActivity

    /**
     * With a clientId, the app talks as that site's client, using the secret the server keeps for
     * it. The !! throws if the server has no such client. With null, the current AppUtils site is
     * kept.
     */
    private fun start(clientId: String? = null): LoginFragment {
        // Reads the shared server only for any side effect of its getter, before the app makes its
        // first request.
        ServerRepositoryTest.server
        if (clientId != null) {
            AppUtils.senderId = clientId
            // The secret is looked up by the same id, so sender id and secret always come as a
            // pair from the server's client map.
            AppUtils.apiSecret = ServerRepositoryTest.server.clients()[clientId]!!
        }
        // A fresh process: no master token or settings held from an earlier test's site.
        AppUtils.authToken = ""
        // Part of the same reset as the auth token above, done before the activity is built.
        APIData.instance = null
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Every test gets the same device id, so anything the app derives from it does not vary
        // between runs.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        // setup() drives the activity through create, start and resume. The splash and the login
        // screen then appear through the looper, which is why a wait follows.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("login screen") { activity.supportFragmentManager.fragments.any { it is LoginFragment && it.isVisible } }
        return activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first()
    }

    /**
     * Takes the first entry of the server's client map as the default site. This relies on that
     * map keeping a stable first entry.
     */
    private fun restoreFirstSite() {
        val (id, secret) = ServerRepositoryTest.server.clients().entries.first()
        AppUtils.senderId = id
        AppUtils.apiSecret = secret
    }

    /**
     * Polls every 20 ms for up to 30 seconds. If the deadline passes, it fails with "waited for"
     * plus the description. Idling the main looper runs posted UI work. The sleep gives background
     * network calls time to answer.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Walks the view tree depth first, with the view itself first, so the order of found views
     * follows the layout order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    /**
     * In tree order, index 0 is the email field and index 1 the password field, as continueWith
     * and passwordShown expect.
     */
    private fun View.fields() = all().filterIsInstance<EditText>()
    private fun View.visibleTexts() = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * Matches the whole text exactly and takes only shown views, so Buttons (which are TextViews)
     * match too. It throws NoSuchElementException if nothing matches.
     */
    private fun View.click(text: String) = all().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()
    private fun LoginFragment.form() = binding.amsLoginView
    /**
     * A null argument leaves that field as it is, while an empty string clears it. Either way, the
     * form's continue button is pressed afterwards.
     */
    private fun LoginFragment.continueWith(email: String? = null, password: String? = null) {
        email?.let { form().fields()[0].setText(it) }
        password?.let { form().fields()[1].setText(it) }
        form().click(getString(R.string.continu))
    }
    /**
     * The password field exists in the tree even while hidden. isShown turns true only when it and
     * all its ancestors are visible.
     */
    private fun LoginFragment.passwordShown() = form().fields()[1].isShown
    /**
     * Peeks without consuming, so later calls still see the same started activity. If nothing was
     * started, the result is false.
     */
    private fun openedHome() = shadowOf(activity).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name
    private fun prefs() = activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun emailLoginFailsThenSucceedsAndOpensHomeWithTheProfileStored() {
        val login = start()
        // An empty email is refused on the screen itself, so the message is checked right away,
        // with no wait.
        login.continueWith(email = "")
        assertTrue(login.form().visibleTexts().contains(login.getString(R.string.email_empty)))
        login.continueWith(email = "ada@harbor-notes.test")
        waitUntil("password field") { login.passwordShown() }
        login.continueWith(password = "")
        assertTrue(login.form().visibleTexts().contains(login.getString(R.string.empty_password)))
        login.continueWith(password = "wrong-pass")
        // A wrong password needs a server round trip, so the test waits for the toast. The login
        // flag must stay unset.
        waitUntil("wrong password message") { ShadowToast.getTextOfLatestToast() == "The password is incorrect" }
        assertFalse(prefs().getBoolean("isLoggedIn", false))

        login.continueWith(password = "tidepool42")
        waitUntil("home") { openedHome() }
        assertTrue(prefs().getBoolean("isLoggedIn", false))
        // The stored login data holds the bearer token from the server, and the profile holds the
        // user's email.
        assertTrue(prefs().getString("login_data", "")!!.contains("Bearer"))
        assertTrue(prefs().getString("user_profile_data", "")!!.contains("ada@harbor-notes.test"))
    }

    @Test
    fun unknownEmailRegistersANewUserAndOpensHome() {
        val login = start()
        // nanoTime makes the address unique, so the server has no account for it even after
        // earlier runs in the same JVM.
        val email = "new${System.nanoTime()}@harbor-notes.test"
        login.continueWith(email = email)
        waitUntil("password field for registration") { login.passwordShown() }
        login.continueWith(password = "short")
        // "short" has 5 characters, so the eight-character rule is shown, formatted with 8, before
        // anything is sent.
        assertTrue(login.form().visibleTexts().contains(login.resources.getString(R.string.password_eight_character, 8)))
        login.continueWith(password = "seashell88")
        waitUntil("home") { openedHome() }
        assertTrue(prefs().getString("user_profile_data", "")!!.contains(email))
    }

    @Test
    fun guestBrowsingOpensHomeWithoutAnAccount() {
        val login = start()
        login.form().click("Continue as guest")
        // Checked with no wait: the guest path starts HomeActivity directly, without a server
        // call, and never sets the login flag.
        assertTrue(openedHome())
        assertFalse(prefs().getBoolean("isLoggedIn", false))
    }

    @Test
    fun secondSiteOffersNoGuestBrowsingAndNoRegistration() {
        // start switches the global AppUtils site, so finally puts the first site back even if an
        // assertion fails.
        try {
            val login = start("orchard-kitchen-client")
            assertFalse(login.form().visibleTexts().contains("Continue as guest"))
            login.continueWith(email = "nobody@orchard-kitchen.test")
            val message = login.getString(R.string.user_registration_disabled_message)
            waitUntil("registration disabled message") { ShadowToast.getTextOfLatestToast() == message }
            // With registration off, an unknown email gets only the message, and the flow does not
            // move on to the password step.
            assertFalse(login.passwordShown())
        } finally {
            restoreFirstSite()
        }
    }

    @Test
    fun googleSignInCancelledStaysThenSignedInOpensHome() {
        val login = start()
        // Clicking opens the account chooser for a result. The test takes that started intent
        // (consuming it) and feeds the chosen result code and data back to the activity.
        fun chooseGoogleAccount(result: Int, data: Intent?) {
            login.form().click("Continue with Google")
            val chooser = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(chooser.intent, result, data)
        }
        chooseGoogleAccount(Activity.RESULT_CANCELED, null)
        // Runs the posted result handling before checking that a cancel leaves the app on login.
        ShadowLooper.idleMainLooper()
        assertFalse(openedHome())
        assertFalse(prefs().getBoolean("isLoggedIn", false))

        // The stand-in's chooser answers with the account a test puts in its result.
        chooseGoogleAccount(Activity.RESULT_OK, Intent().putExtra("email", "gwen@harbor-notes.test").putExtra("id_token", "google-id-token").putExtra("id", "g-77"))
        waitUntil("home") { openedHome() }
        assertTrue(prefs().getString("user_profile_data", "")!!.contains("gwen@harbor-notes.test"))
    }

    @Test
    fun forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        val login = start()
        login.continueWith(email = "ada@harbor-notes.test")
        waitUntil("password field") { login.passwordShown() }
        login.form().click(login.getString(R.string._forgot_password))
        waitUntil("forgot password screen") { activity.supportFragmentManager.fragments.any { it is ForgotPasswordFragment && it.isVisible } }
        val forgot = activity.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().first().requireView()
        // The email typed on login is carried over into the forgot password form.
        assertEquals("ada@harbor-notes.test", forgot.fields()[0].text.toString())

        forgot.fields()[0].setText("nobody@harbor-notes.test")
        forgot.click(login.getString(R.string.continu))
        waitUntil("unknown email answer") { ShadowToast.getTextOfLatestToast() == "No account found for this email address" }

        forgot.fields()[0].setText("ada@harbor-notes.test")
        forgot.click(login.getString(R.string.continu))
        waitUntil("reset link answer") { ShadowToast.getTextOfLatestToast() == "We have sent a password reset link to ada@harbor-notes.test" }
        // After the reset link is sent, the forgot password screen closes by itself.
        waitUntil("back on the login screen") { activity.supportFragmentManager.fragments.none { it is ForgotPasswordFragment && it.isVisible } }

        // Back on forgot password returns to login; back on login closes the app.
        login.form().click(login.getString(R.string._forgot_password))
        waitUntil("forgot password again") { activity.supportFragmentManager.fragments.any { it is ForgotPasswordFragment && it.isVisible } }
        // The first back only pops the forgot password screen. The second back, on login, finishes
        // the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("login after back") { login.isVisible && activity.supportFragmentManager.fragments.none { it is ForgotPasswordFragment } }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun termsOpenTheSitesTermsPage() {
        val login = start()
        // Matches by contains rather than equality, because the link's text holds the terms string
        // within a longer text.
        login.form().all().filterIsInstance<TextView>().first { it.text.contains(login.getString(R.string.terms_condition)) }.performClick()
        waitUntil("terms screen") { activity.supportFragmentManager.fragments.any { it is TermsWebViewFragment && it.isVisible } }
        val web = activity.supportFragmentManager.fragments.filterIsInstance<TermsWebViewFragment>().first().requireView().all().filterIsInstance<WebView>().first()
        // The page address is built from the server's own port, so the terms URL follows whatever
        // port the server is on.
        assertEquals("http://127.0.0.1:${ServerRepositoryTest.server.port()}/pages/terms.html", shadowOf(web).lastLoadedUrl)
        // Back returns to the login screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("login after back") { login.isVisible && activity.supportFragmentManager.fragments.none { it is TermsWebViewFragment } }
        // Unlike back from forgot password followed by back from login, a single back here only
        // closes the terms page.
        assertFalse(activity.isFinishing)
    }
}
