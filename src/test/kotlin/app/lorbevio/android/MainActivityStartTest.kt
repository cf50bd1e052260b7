package app.lorbevio.android

import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.consent.LoginFragment
import app.consent.SplashFragment
import app.splash.repository.ServerRepositoryTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app started as a user starts it, against the server stand-in: splash, then the screen its settings choose. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityStartTest {

    @Test
    fun splashThenLoginForTheFirstSite() {
        ServerRepositoryTest.server
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.fragments().any { it is SplashFragment })

        // OkHttp answers on its own threads: run the main looper until the next screen shows.
        val deadline = System.currentTimeMillis() + 30_000
        while (activity.fragments().none { it is LoginFragment } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val login = activity.fragments().filterIsInstance<LoginFragment>().firstOrNull()
        assertTrue("login screen after the splash: ${activity.fragments()}", login != null && login.isVisible)
    }

    private fun MainActivity.fragments(): List<Fragment> = supportFragmentManager.fragments
}
