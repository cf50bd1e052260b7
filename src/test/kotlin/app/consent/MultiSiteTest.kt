/*
 * Checks that MainActivity shows the multisite store picker only while the first site's
 * "multisite" add-on is marked paid on the shared server. Picking the second store must then store
 * that site's client credentials and drop the old session, after which the splash loads the new
 * site's settings. A first launch while unpaid must reach login without the picker. After the
 * add-on is turned on, a second launch must show it. Server and AppUtils state are shared with
 * other test classes, so the finally block turns the add-on off and restores the first site.
 */
package app.consent

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.lorbevio.android.MainActivity
import app.lorbevio.android.MainApplication
import app.lorbevio.network.AppUtils
import app.splash.repository.ServerRepositoryTest
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import mergeitems.SiteItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import settings.AppConfig

/** The multisite store picker, shown at launch only while the site's multisite add-on is paid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MultiSiteTest {

    @Test
    fun pickerOnlyWhenPaidAndPickingASiteLoadsItsSettings() {
        // Same wait as in the login tests, except the loop stops at the deadline and the last
        // check fails with "timed out".
        val server = ServerRepositoryTest.server
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // The first client in the server's map is the site the app starts on, and the site the
        // finally block restores.
        val (firstId, firstSecret) = server.clients().entries.first()
        try {
            // Unpaid: the splash leads to login, never to the picker.
            val unpaid = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { unpaid.fragments().any { it is LoginFragment } }
            assertTrue(unpaid.fragments().none { it is MultiSiteFragment })

            // Only the server-side flag changes between the two launches, so the picker's
            // appearance depends on it alone.
            server.setAddOnPaid(firstId, "multisite", true)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { activity.fragments().any { it is MultiSiteFragment && it.isVisible } }
            val picker = activity.fragments().filterIsInstance<MultiSiteFragment>().first()
            // The store rows the merge view shows; a tap hands the row to the fragment.
            val field = AMSMergeComposeView::class.java.getDeclaredField("sites").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            val sites = field.get(picker.view!!.findViewById<AMSMergeComposeView>(app.lorbevio.android.R.id.ams_merge_app)) as List<SiteItem>
            assertEquals(listOf("Harbor Notes", "Orchard Kitchen"), sites.map { it.appName })
            // Taps the second row, which the assertion above shows is the second site.
            picker.onItemClick(sites[1])

            // Switching sites writes the chosen client's id and secret. It also clears both the
            // in-memory auth token and the encrypted master token, so no session carries over
            // between sites.
            assertEquals("orchard-kitchen-client", prefs.getString("client_id", null))
            assertEquals("ok-secret-81d7e4", prefs.getString("client_secret", null))
            assertEquals("", AppUtils.authToken)
            assertNull(context.encryptedSharedPrefs.getString("masterToken"))
            // The splash runs again and loads the second site's settings.
            waitFor { prefs.getString("settingsData", "")!!.contains("\"_id\":\"orchard-kitchen-client\"") }
        } finally {
            server.setAddOnPaid(firstId, "multisite", false)
            // Resets the global debug flag to false, together with the site and token, for the
            // tests that follow in this JVM.
            AppConfig.debugEnabled = false
            AppUtils.senderId = firstId
            AppUtils.apiSecret = firstSecret
            AppUtils.authToken = ""
        }
    }

    private fun MainActivity.fragments() = supportFragmentManager.fragments

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a condition that turns true right at the deadline
        // still passes.
        assertTrue("timed out", condition())
    }
}
