package app.lorbevio.android.ui.activities

import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.consent.LoginFragment
import app.consent.PostBlogListFragment
import app.lorbevio.android.MainActivity
import app.splash.repository.ServerRepositoryTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Home as a guest of the stand-in's first site: started from the login screen's guest button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeActivityTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    private fun startHomeAsGuest(): HomeActivity {
        ServerRepositoryTest.server
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("login screen") { main.supportFragmentManager.fragments.any { it is LoginFragment && it.isVisible } }
        main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first().onGuestBrowse()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun HomeActivity.shown(): List<Fragment> = supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun guestHomeShowsTheDefaultTabOfTheBottomMenu() {
        val home = startHomeAsGuest()
        // The site's default bottom-menu item is its posts ("cms_post").
        waitFor("the posts tab: ${home.shown()}") { home.shown().any { it is PostBlogListFragment } }
    }
}
