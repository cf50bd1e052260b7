package app.lorbevio.android.ui.activities

import app.consent.PostBlogListFragment
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import org.junit.Test
import org.junit.runner.RunWith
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
}
