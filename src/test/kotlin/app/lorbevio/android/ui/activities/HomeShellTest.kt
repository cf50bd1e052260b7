package app.lorbevio.android.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.consent.CategoryListFragment
import app.consent.CustomWebFragment
import app.consent.LoginFragment
import app.consent.PageListFragment
import app.consent.PostBlogListFragment
import app.consent.PostTagsComposeFragment
import app.consent.ProfileFragment
import app.consent.SettingsFragment
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.MainActivity
import app.lorbevio.android.R
import app.lorbevio.network.AppUtils
import app.splash.repository.ServerRepositoryTest
import app.ui.dialog.AccountSheetFragment
import com.obvomex.baselibrary.bottombar.AMSBottomBarView
import app.moresheet.MoreBottomSheetFragment
import fragments.MainMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.AppConfig
import settings.EnvironmentSettings

/** The home shell of the stand-in's first site: bottom menu and more page, side menu, exit prompt, permissions, a notification's target. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeShellTest {

    /**
     * Lists the view followed by all of its descendants, depth-first with each parent before its
     * children. A view that is not a ViewGroup gives a one-element list.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Returns the first descendant TextView that is shown and whose text matches exactly. Hidden
     * views are skipped, so folded menu sub-items give null, which the side-menu test relies on.
     */
    private fun View.text(text: String): TextView? = all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    @Test
    fun bottomMenuTabsAndMorePageOpenTheirScreens() {
        val home = AppRun.startHomeAsGuest()
        val bar = home.findViewById<AMSBottomBarView>(R.id.bottomNav)!!
        // The tab buttons are read from the bar's second child, so this test depends on the bar's
        // child order.
        val tabs = bar.getChildAt(1) as ViewGroup
        // Eight items in the settings: four tabs, the more tab, and four on the more page.
        assertEquals(listOf("Home", "Pages", "Categories", "Tags", "More"), (0 until tabs.childCount).map { tabs.getChildAt(it).contentDescription })
        assertTrue("the default item is selected", tabs.getChildAt(0).isSelected)
        val screens = listOf(PostBlogListFragment::class.java, PageListFragment::class.java, CategoryListFragment::class.java,
            PostTagsComposeFragment::class.java, MoreBottomSheetFragment::class.java)
        // Tab i must show screens[i] and become selected. The loop order follows the content
        // descriptions asserted above, and index 4 is the More tab, which opens the sheet.
        screens.forEachIndexed { i, type ->
            tabs.getChildAt(i).performClick()
            AppRun.waitFor("tab $i shows ${type.simpleName}: ${home.shown()}") { home.shown().any { type.isInstance(it) } }
            assertTrue(tabs.getChildAt(i).isSelected)
        }
        // The more sheet lists the items beyond the bar and reports a chosen one to home, which opens it above the sheet.
        val more = listOf(SettingsFragment::class.java, ProfileFragment::class.java, CustomWebFragment::class.java, MainMenuFragment::class.java)
        // Each pass looks the sheet up again, because choosing an item closes it; clicking tab 4
        // at the end reopens it for the next item.
        more.forEachIndexed { i, type ->
            val sheet = home.shown().first { it is MoreBottomSheetFragment } as MoreBottomSheetFragment
            // Waits until the sheet's bar and its four-item list are built, then calls the sheet's
            // listener directly instead of clicking a row.
            AppRun.waitFor("the sheet drawn") { sheet.moreBottomBar != null && sheet.moreList?.size == more.size }
            sheet.moreItemClickListener!!.onItemClick(sheet.moreList!![i], i)
            AppRun.waitFor("more item $i shows ${type.simpleName}: ${home.shown()}") {
                // Both conditions must hold: the chosen screen is shown and no sheet is left. A
                // screen that opened under a still-open sheet would fail here.
                home.shown().any { type.isInstance(it) } && home.shown().none { it is MoreBottomSheetFragment }
            }
            tabs.getChildAt(4).performClick()
            AppRun.waitFor("the more sheet again") { home.shown().any { it is MoreBottomSheetFragment } }
        }
    }

    @Test
    fun sideMenuOpensFromTheTitleBarAndOpensASubItem() {
        val home = AppRun.startHomeAsGuest()
        AppRun.waitFor("the posts tab") { home.shown().any { it is PostBlogListFragment } }
        val posts = home.shown().first { it is PostBlogListFragment }
        // The side menu is opened from the posts screen's own title bar, found as the shown view
        // whose content description is Menu.
        posts.requireView().all().first { it.isShown && it.contentDescription == "Menu" }.performClick()
        AppRun.waitFor("the side menu: ${home.shown()}") { home.shown().any { it is MainMenuFragment } }
        val menu = home.shown().first { it is MainMenuFragment }.requireView()
        AppRun.waitFor("the menu items") { listOf("Latest posts", "Contact", "Terms", "Topics").all { menu.text(it) != null } }
        // Until the Topics group is expanded its sub-items are not shown, so text() gives null for
        // Sailing.
        assertNull("sub-items are folded", menu.text("Sailing"))
        (menu.text("Topics")!!.parent as View).performClick()
        AppRun.waitFor("the sub-items") { menu.text("Sailing") != null && menu.text("About us") != null }
        menu.text("Sailing")!!.performClick()
        AppRun.waitFor("the category's posts: ${home.shown()}") {
            // The category's list is recognised by its arguments: a categoryId string list holding
            // only cat-sailing.
            home.shown().any { it is PostBlogListFragment && it.arguments?.getStringArrayList("categoryId") == arrayListOf("cat-sailing") }
        }
        assertTrue("the menu closed", home.shown().none { it is MainMenuFragment })
    }

    @Test
    fun backOnTheFirstTabAsksBeforeLeaving() {
        val home = AppRun.startHomeAsGuest()
        // The prompt is looked up fresh on each poll and only counts while added, so after Cancel
        // it reads null once the sheet is removed.
        fun prompt(): AccountSheetFragment? = home.supportFragmentManager.fragments.filterIsInstance<AccountSheetFragment>().firstOrNull { it.isAdded }
        // Back on the first tab opens a prompt instead of finishing. The test goes through it
        // twice, first with Cancel and then with Exit.
        home.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor("the exit prompt") { prompt()?.view != null }
        prompt()!!.requireView().all().filterIsInstance<Button>().first { it.text == "Cancel" }.performClick()
        AppRun.waitFor("the prompt closed") { prompt() == null }
        assertFalse("Cancel stays", home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor("the exit prompt again") { prompt()?.view != null }
        prompt()!!.requireView().all().filterIsInstance<Button>().first { it.text == "Exit" }.performClick()
        AppRun.waitFor("home closes") { home.isFinishing }
    }

    @Test
    fun permissionsTheSettingsAskForAreRequested() {
        val home = AppRun.startHomeAsGuest()
        // The site asks for the camera and foreground location; Robolectric has granted nothing yet.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(100, asked.requestCode)
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)))
        // Every permission is answered as denied, and home must still stay open.
        home.onRequestPermissionsResult(100, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertFalse(home.isFinishing)

        // Granted ones are not asked again.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*asked.requestedPermissions)
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNull(shadowOf(again).lastRequestedPermission)
        AppRun.waitFor("home runs with them") { again.shown().any { it is PostBlogListFragment } }
    }

    @Test
    fun aPushedWebPagesExtrasOpenThatPageAfterTheSplash() {
        val before = AppConfig.notificationHandler to AppConfig.notificationsEnabled
        try {
            ServerRepositoryTest.server
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
            val push = Intent(context, MainActivity::class.java).putExtras(bundleOf(
                "item_title" to "About us", "item_id" to "", "slug" to "", "item_type" to "web_view",
                "web_view_url" to EnvironmentSettings.serverUrl + "pages/about.html", "post_type" to "", "rest_base" to ""))
            val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
            AppRun.waitFor("login after the splash") { main.shown().any { it is LoginFragment } }
            // Choosing guest browsing directly on the login fragment moves the flow on to home.
            main.shown().filterIsInstance<LoginFragment>().first().onGuestBrowse()
            val home = AppRun.next(main, HomeActivity::class.java)
            AppRun.waitFor("the pushed page: ${home.shown()}") {
                home.shown().any { it is CustomWebFragment && it.arguments?.getString("url") == EnvironmentSettings.serverUrl + "pages/about.html" }
            }
            // The pending flag must be false once the page is shown, so the pushed target is not
            // opened a second time.
            assertFalse("opened once", AppUtils.hasPendingNotification)
        } finally {
            // The two AppConfig values are put back whatever the outcome, since later tests in the
            // same JVM read them.
            AppConfig.notificationHandler = before.first
            AppConfig.notificationsEnabled = before.second
        }
    }
}
