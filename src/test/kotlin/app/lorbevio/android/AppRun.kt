package app.lorbevio.android

import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.consent.LoginFragment
import app.lorbevio.android.ui.activities.HomeActivity
import app.splash.repository.ServerRepositoryTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Starts the app as a user does, against the server stand-in, for the tests of its screens. */
object AppRun {

    /** Runs the main looper until [condition] holds (OkHttp answers on its own threads). */
    fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
        // The condition is checked before each step. The main looper runs tasks that other threads
        // posted, and the sleep gives those threads time.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The final check reports [what]. Callers build it from current values, so a timeout shows
        // what was there.
        assertTrue(what, condition())
    }

    fun FragmentActivity.shown(): List<Fragment> = supportFragmentManager.fragments.filter { it.isVisible }

    /** MainActivity through the splash to the login screen of the stand-in's first site. */
    fun startToLogin(): Pair<MainActivity, LoginFragment> {
        // Reading the server starts its initialisation before the app's first request.
        ServerRepositoryTest.server
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The app needs an ANDROID_ID, which Robolectric's settings start without.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("login screen after the splash") { main.shown().any { it is LoginFragment } }
        return main to main.shown().filterIsInstance<LoginFragment>().first()
    }

    /** The next activity [from] started, passing over the system's permission requests. */
    fun started(from: android.app.Activity): android.content.Intent? {
        while (true) {
            // Each read takes an intent off the queue. null means none is left.
            val intent = shadowOf(from).nextStartedActivity ?: return null
            // Permission requests come through the same queue and are passed over.
            if (intent.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) return intent
        }
    }

    /** The activity that [from] starts next, built and shown as Android would. */
    fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        var intent: android.content.Intent? = null
        // The intent found on an earlier try is kept, so later tries do not take the following one
        // off the queue.
        waitFor("${type.simpleName} started") { intent = intent ?: started(from); intent != null }
        assertEquals(type.name, intent?.component?.className)
        // The activity is built from the started intent, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Home as a guest: the login screen's guest button. */
    fun startHomeAsGuest(): HomeActivity {
        val (main, login) = startToLogin()
        login.onGuestBrowse()
        return next(main, HomeActivity::class.java)
    }

    /** Home as a signed-in user: the login screen's email login with [email] and [password]. */
    fun startHomeAs(email: String, password: String): HomeActivity {
        val (main, login) = startToLogin()
        login.onEmailLogin(email, password)
        return next(main, HomeActivity::class.java)
    }
}
