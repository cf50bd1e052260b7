/*
 * Starts HomeActivity through the AppRun helpers and waits until a PostBlogListFragment is
 * showing, once as a guest and once signed in. A third test blanks the stored settings and checks
 * that home hands off to MainActivity instead.
 */
package app.lorbevio.android.ui.activities

import app.consent.PostBlogListFragment
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.MainActivity
import app.lorbevio.android.network.APIData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home of the stand-in's first site, as a guest and as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeActivityTest {

    @Test
    fun guestHomeShowsTheDefaultTabOfTheBottomMenu() {
        val home = AppRun.startHomeAsGuest()
        // The site's default bottom-menu item is its posts ("cms_post").
        AppRun.waitFor("the posts tab: ${home.shown()}") { home.shown().any { it is PostBlogListFragment } }
    }

    @Test
    fun signedInUserReachesHome() {
        val home = AppRun.startHomeAs("ada@harbor-notes.test", "tidepool42")
        AppRun.waitFor("the posts tab: ${home.shown()}") { home.shown().any { it is PostBlogListFragment } }
    }

    @Test
    fun homeWithoutStoredSettingsRestartsFromTheMainActivity() {
        // The settings are cleared before the activity is built, because setup() runs its creation
        // at once. The intent home started must then name MainActivity.
        APIData.getInstance().settings = null
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, AppRun.started(home)?.component?.className)
    }
}
