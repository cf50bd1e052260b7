/*
 * Drives MainActivity under Robolectric, starting from a fresh install against the HTTP server
 * held by ServerRepositoryTest, and checks which fragment follows the splash under different
 * server settings, failures and stored preferences. Each check goes through startUntil, which
 * builds and sets up a new MainActivity, asserts that the splash shows or the activity is
 * finishing, then keeps idling the main looper through waitUntil until the wanted fragment is
 * visible. Starts share state through the app's SharedPreferences, the encrypted preferences and
 * static fields of AppUtils and EnvironmentSettings. Tests that change these, or flip server
 * switches such as paid add-ons and failing calls, undo the change in finally blocks so later
 * tests see the default site.
 */
package app.lorbevio.android

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentFragment
import app.consent.LoginFragment
import app.consent.MultiSiteFragment
import app.consent.NoInternetFragment
import app.consent.SplashFragment
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.AuthViewModel
import app.lorbevio.viewmodel.loginPerformJob
import app.splash.repository.LoginRepository
import app.splash.repository.ServerRepositoryTest
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import settings.EnvironmentSettings
import java.net.ServerSocket

/** The app started as a user starts it, against the server stand-in: splash, then the screen its settings choose. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityStartTest {

    /**
     * One server object is shared through ServerRepositoryTest, so tests read only the part of its
     * request log added after a size they recorded.
     */
    private val server = ServerRepositoryTest.server
    private val context = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * The file name has to match the one the app writes; the tests read settingsData, defaultLang,
     * consentData, login_data and id_list from it.
     */
    private val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private val harbor = "harbor-notes-client"

    @Before
    fun freshInstall() {
        // A device has an ANDROID_ID; Robolectric's settings start without one. A fresh install holds no master token.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        // AppUtils.authToken is static and outlives a test, so clearing it keeps a token from an
        // earlier test from counting as already held.
        AppUtils.authToken = ""
    }

    @Test
    fun splashThenLoginForTheFirstSite() {
        val activity = startUntil { it is LoginFragment }
        // The master token is kept only sealed; the settings are stored as "settingsData".
        val token = context.getEncryptedSharedPrefs().getString("masterToken")!!
        assertEquals(AppUtils.authToken, token)
        // The token must not be found among the raw values of the ENCRYPTED_PREFERENCES file,
        // which shows it is not kept there in plain text.
        assertFalse(context.getSharedPreferences("ENCRYPTED_PREFERENCES", Context.MODE_PRIVATE).all.values.contains(token))
        assertEquals(harbor, Gson().fromJson(prefs.getString("settingsData", ""), SettingsResponse::class.java)._id)
        assertTrue(activity.fragments().first { it is LoginFragment }.isVisible)

        // Later starts use the cached settings: the timestamp is checked, and once stored, settings are not fetched again.
        startUntil { it is LoginFragment }
        // The start just before this one leaves the settings cached, so the calls logged from here
        // on belong to a start that should only check the timestamp.
        val before = server.requestLog().size
        startUntil { it is LoginFragment }
        val calls = server.requestLog().drop(before)
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /api/get-latest-timestamp") } && calls.none { it.startsWith("GET /api/settings") })

        // A newer timestamp whose settings fetch fails is not kept: the next start fetches the settings again.
        server.setAddOnPaid(harbor, "chat", false)
        // The add-on change above makes the server report a newer timestamp; with the settings
        // call failing, the app must still reach login without keeping that timestamp.
        server.setFailing("GET settings", true)
        try {
            startUntil { it is LoginFragment }
        } finally {
            server.setFailing("GET settings", false)
        }
        val failedAt = server.requestLog().size
        startUntil { it is LoginFragment }
        assertTrue(server.requestLog().drop(failedAt).any { it.startsWith("GET /api/settings") })

        // The second site: login is not first but guests are not allowed, so login opens; its paid language add-on sets the default language.
        val (id, secret) = AppUtils.senderId to AppUtils.apiSecret
        // The current client id and secret are saved first because the finally block below puts
        // them back for the other tests.
        server.setAddOnPaid("orchard-kitchen-client", "language", true)
        try {
            // Clears the preferences and the master token so the second site starts as a fresh
            // install would.
            reinstall()
            AppUtils.senderId = "orchard-kitchen-client"
            AppUtils.apiSecret = "ok-secret-81d7e4"
            startUntil { it is LoginFragment }
            // The fallback "0" tells an absent key apart from a stored language.
            assertEquals("en", prefs.getString("defaultLang", "0"))
        } finally {
            server.setAddOnPaid("orchard-kitchen-client", "language", false)
            AppUtils.senderId = id
            AppUtils.apiSecret = secret
            AppUtils.authToken = ""
        }
    }

    @Test
    fun noServerOrWrongSecretShowsNoInternetRetryGoesOnExpiredTokenIsRenewed() {
        val url = EnvironmentSettings.serverUrl
        // ServerSocket(0) takes a free port and use closes it again, so the URL points at a port
        // where nothing listens and the connection is refused at once.
        val closedPort = ServerSocket(0).use { it.localPort }
        try {
            EnvironmentSettings.serverUrl = "http://127.0.0.1:$closedPort/"
            EnvironmentSettings.setEnvironment("live")
            val activity = startUntil { it is NoInternetFragment }
            EnvironmentSettings.serverUrl = url
            EnvironmentSettings.setEnvironment("live")
            // img_timeout is the retry control on the no-internet screen; once the URL is
            // restored, clicking it must lead on to login.
            activity.findViewById<android.view.View>(R.id.img_timeout)!!.performClick()
            waitFor(activity) { it is LoginFragment }
        } finally {
            EnvironmentSettings.serverUrl = url
            EnvironmentSettings.setEnvironment("live")
        }

        // A wrong client secret gets no master token: the same screen.
        val secret = AppUtils.apiSecret
        try {
            AppUtils.apiSecret = "wrong"
            reinstall()
            val noInternet = startUntil { it is NoInternetFragment }
            // A rejected secret leaves no master token stored at all.
            assertEquals(null, context.getEncryptedSharedPrefs().getString("masterToken"))
            // Back on the no-internet screen closes the app.
            noInternet.onBackPressedDispatcher.onBackPressed()
            assertTrue(noInternet.isFinishing)
        } finally {
            AppUtils.apiSecret = secret
            AppUtils.authToken = ""
        }

        // A stored master token the server no longer knows is renewed at the next start.
        startUntil { it is LoginFragment }
        // An unknown token is planted and the static copy is cleared, so the next start has to use
        // the stored one; the assertion below passes only if the app replaced it.
        context.getEncryptedSharedPrefs().putString("masterToken", "expired")
        AppUtils.authToken = ""
        startUntil { it is LoginFragment }
        assertTrue(context.getEncryptedSharedPrefs().getString("masterToken") != "expired")
    }

    @Test
    fun paidConsentFormShowsBeforeLoginAndAcceptGoesOnPaidMultisiteOpensThePicker() {
        server.setAddOnPaid(harbor, "consent_form", true)
        try {
            val activity = startUntil { it is ConsentFragment }
            val form = activity.fragments().first { it is ConsentFragment }.requireView()
            assertTrue(texts(form).contains("Before you start"))
            buttons(form).first { it.text == "Accept" }.performClick()
            waitFor(activity) { it is LoginFragment }
            // Accepting stores consentData as "1"; the fallback "0" tells a missing key apart from
            // a stored value.
            assertEquals("1", prefs.getString("consentData", "0"))

            // Close on the form closes the app.
            prefs.edit().putString("consentData", "0").commit()
            // Setting consentData back to "0" with commit (written at once) makes this start show
            // the form again.
            val again = startUntil { it is ConsentFragment }
            buttons(again.fragments().first { it is ConsentFragment }.requireView()).first { it.text == "Close" }.performClick()
            assertTrue(again.isFinishing)
            // So does back.
            val back = startUntil { it is ConsentFragment }
            back.onBackPressedDispatcher.onBackPressed()
            assertTrue(back.isFinishing)
        } finally {
            server.setAddOnPaid(harbor, "consent_form", false)
        }

        // The paid multisite add-on opens the store picker first.
        server.setAddOnPaid(harbor, "multisite", true)
        try {
            startUntil { it is MultiSiteFragment }
        } finally {
            server.setAddOnPaid(harbor, "multisite", false)
        }
    }

    @Test
    fun offlineBookmarkChangesAreSentAtTheNextStart() {
        startUntil { it is LoginFragment }
        // Logs in through the view model with the current master token, outside the UI, to get a
        // real session from the server.
        val auth = AuthViewModel(LoginRepository(ApiClient.createApiService()))
        runBlocking {
            loginPerformJob(auth, hashMapOf("email_address" to "ben@harbor-notes.test", "password" to "lighthouse7", "login_type" to 0), AppUtils.authToken)
        }
        // The login response, isLoggedIn and an id_list of pending changes are written by hand:
        // true marks a bookmark to add and false one to remove.
        prefs.edit().putString("login_data", Gson().toJson((auth.loginResult.value as ApiResult.Success).value))
            .putBoolean("isLoggedIn", true)
            .putString("id_list", Gson().toJson(mapOf("post-03" to true, "post-04" to false))).commit()

        // The predicate never matches a fragment, so waiting ends only when the activity finishes,
        // here by handing over to HomeActivity.
        val activity = startUntil { false }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // id_list turning into an empty JSON object shows the pending changes were sent and
        // cleared.
        waitUntil { prefs.getString("id_list", "") == "{}" }
        val marks = server.bookmarks(harbor, "ben@harbor-notes.test")
        // The added post must now be bookmarked on the server and the removed one must not.
        assertTrue(marks.toString(), "post-03" in marks && "post-04" !in marks)
    }

    @Test
    fun clientCredentialsInAnotherAppsLaunchAreIgnored() {
        val (id, secret, env) = Triple(AppUtils.senderId, AppUtils.apiSecret, AppUtils.environment)
        // Another launcher's intent carries its own client id, secret and environment as extras.
        val launch = Intent(context, MainActivity::class.java).putExtra("AmsClientID", "other-client")
            .putExtra("AmsClientSecret", "other-secret").putExtra("AMSEnvironment", "dev")
        try {
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            // The extras must leave the credentials unchanged and must not turn on debug mode.
            assertEquals(id to secret, AppUtils.senderId to AppUtils.apiSecret)
            assertFalse(AppUtils.debugEnabled)
        } finally {
            // All four statics are restored even if the asserts fail, since later tests start with
            // them.
            AppUtils.senderId = id
            AppUtils.apiSecret = secret
            AppUtils.environment = env
            AppUtils.debugEnabled = false
        }
    }

    private fun reinstall() {
        // Clears only CMS_SHARED_PREFERENCES; the master token lives in the encrypted store and is
        // removed separately on the next line.
        prefs.edit().clear().commit()
        context.getEncryptedSharedPrefs().remove("masterToken")
        AppUtils.authToken = ""
    }

    /** Starts MainActivity and runs its main looper until a screen matching [screen] shows, or (for HomeActivity) the activity finishes. */
    private fun startUntil(screen: (Fragment) -> Boolean): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One idle pass lets the splash fragment's transaction run before the assertion below
        // looks for it.
        ShadowLooper.idleMainLooper()
        // A start must either show the splash or already be finishing, as it does when it hands
        // over to HomeActivity.
        assertTrue(activity.isFinishing || activity.fragments().any { it is SplashFragment })
        waitFor(activity, screen)
        return activity
    }

    private fun waitFor(activity: MainActivity, screen: (Fragment) -> Boolean) {
        waitUntil { activity.isFinishing || activity.fragments().any { screen(it) && it.isVisible } }
        // This check skips visibility on purpose, so a finishing activity or a matching hidden
        // fragment passes; the message lists the fragments present on failure.
        assertTrue("screen after the splash: ${activity.fragments()}", activity.fragments().any(screen) || activity.isFinishing)
    }

    // OkHttp answers on its own threads: run the main looper until the condition holds.
    private fun waitUntil(condition: () -> Boolean) {
        // Each round idles the main looper and then sleeps 20 ms, so results posted from network
        // threads get handled; after 30 s the loop gives up.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The condition is checked once more outside the loop, so a timeout fails here with a
        // message instead of returning quietly.
        assertTrue("waited 30 s", condition())
    }

    /**
     * Walks the view tree depth first; a Button is a TextView, so button labels are collected too,
     * while a ViewGroup adds only its children's texts.
     */
    private fun texts(view: android.view.View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    /**
     * Collects buttons from the leaves of the tree; a ViewGroup is searched through its children
     * and never counted as a button itself.
     */
    private fun buttons(view: android.view.View): List<Button> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else listOfNotNull(view as? Button)

    /**
     * Lists only fragments added to the activity's own fragment manager, not fragments nested
     * inside them.
     */
    private fun MainActivity.fragments(): List<Fragment> = supportFragmentManager.fragments
}
