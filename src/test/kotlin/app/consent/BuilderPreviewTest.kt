/*
 * Walks the builder account's screens under Robolectric, which records started activities and
 * services instead of running them: each test reads the recorded intent with
 * shadowOf(...).nextStartedActivity and builds the next activity from it by hand. The tests share
 * state outside the activities, namely AppUtils' static credentials and tokens, the
 * CMS_SHARED_PREFERENCES values and encryptedSharedPrefs. Each finally block therefore puts back
 * the server's first client credentials and clears the tokens it set. Waiting is done by waitFor,
 * which pumps the main looper until a condition holds.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.lorbevio.android.MainActivity
import app.lorbevio.android.MainApplication
import app.lorbevio.android.R
import app.lorbevio.android.services.LoginService
import app.lorbevio.android.ui.activities.AuthActivity
import app.lorbevio.network.AppUtils
import app.splash.repository.ServerRepositoryTest
import com.obvomex.baselibrary.myapp.AMSMyAppsView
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
import signin.PusherSignIn

/** The builder account's preview: deep link, My Apps, app switch, floating all-apps button, getting started. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BuilderPreviewTest {

    private val context = ApplicationProvider.getApplicationContext<MainApplication>()
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun deepLinkOpensMyAppsAndPickingAnAppSwitchesToIt() {
        val server = ServerRepositoryTest.server
        // Fixes the device id that the sign-in URL and the login channel are built from.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        // The first client's id and secret, restored in finally for later tests.
        val (firstId, firstSecret) = server.clients().entries.first()
        try {
            val token = server.adminLogin("builder@studio.test", "studio-pass-3")
            val link = Intent(context, MainActivity::class.java)
                .setData(Uri.parse(context.getString(R.string.login_app_type) + "://login?access_token=" + token))
            val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
            // MainActivity hands the link on to AuthActivity, which the test must build from the
            // recorded intent.
            val authIntent = shadowOf(main).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, authIntent.component?.className)

            val auth = Robolectric.buildActivity(AuthActivity::class.java, authIntent).setup().get()
            val myApps = auth.waitForFragment<MyAppsFragment>()
            val list = myApps.view!!.findViewById<AMSMyAppsView>(R.id.ams_my_app)!!.mainListAdapter
            // The builder account owns two apps; the order of their names is checked next.
            waitFor { list.itemCount == 2 }
            assertEquals(listOf("Harbor Notes", "Orchard Kitchen"), list.snapshot().items.map { it.appName })

            // A tapped row goes to the fragment as the chosen app.
            myApps.onAppSelected(list.snapshot().items[1])
            // Choosing the second app stores its client id and secret in the preferences and
            // restarts MainActivity.
            assertEquals("orchard-kitchen-client", prefs.getString("client_id", null))
            assertEquals("ok-secret-81d7e4", prefs.getString("client_secret", null))
            assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)

            // The floating all-apps button of the app reopens My Apps.
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            again.allAppsView.performClick()
            val reopen = shadowOf(again).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, reopen.component?.className)
            val reopened = Robolectric.buildActivity(AuthActivity::class.java, reopen).setup().get()

            // Logout signs the account out on the server, forgets its token and restarts the app.
            reopened.waitForFragment<MyAppsFragment>().loadData()
            // Waits until the admin token is gone from the encrypted preferences; the refresh
            // token is then expected to be empty and the server log to hold the logout request.
            waitFor { context.encryptedSharedPrefs.getString("admin_token") == null }
            assertEquals("", AppUtils.refreshToken)
            assertTrue(server.requestLog().contains("POST /admin/api/logout"))
            assertEquals(MainActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component?.className)
        } finally {
            // Puts back the first client's credentials and blanks both tokens.
            AppUtils.senderId = firstId
            AppUtils.apiSecret = firstSecret
            AppUtils.refreshToken = ""
            AppUtils.authToken = ""
        }
    }

    @Test
    fun gettingStartedWithoutABuilderAccount() {
        val server = ServerRepositoryTest.server
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        val (firstId, firstSecret) = server.clients().entries.first()
        try {
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            val start = auth.waitForFragment<GettingStartedFragment>()
            // Continue opens the builder's sign-in page for this device.
            start.getBinding().btnContinue.performClick()
            val signIn = shadowOf(auth).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, signIn.action)
            // The URL is AppUtils.appUrl plus the sign-in path with this device id, the OS and the
            // app type; startsWith allows further parameters.
            assertTrue(signIn.dataString!!.startsWith(AppUtils.appUrl + "sign-in?deviceid=5a1e7c0ffee0d00d&os=android&appType=lorbevio"))
            // Skip goes on with the app's default credentials, through the splash.
            AppUtils.senderId = "orchard-kitchen-client"
            prefs.edit().putString("default_client_id", firstId).putString("default_client_secret", firstSecret).apply()
            start.getBinding().txtSkip.performClick()
            assertEquals(firstId, prefs.getString("client_id", null))
            auth.waitForFragment<SplashFragment>()

            // Back on getting started leaves the builder screens.
            val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            again.waitForFragment<GettingStartedFragment>()
            again.onBackPressedDispatcher.onBackPressed()
            // Back on this first screen finishes the activity rather than popping a fragment.
            assertTrue(again.isFinishing)
        } finally {
            AppUtils.senderId = firstId
            AppUtils.apiSecret = firstSecret
            AppUtils.authToken = ""
        }
    }

    @Test
    fun pusherLoginEventStoresTheAdminTokenAndOpensMyApps() {
        val server = ServerRepositoryTest.server
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        try {
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            auth.waitForFragment<GettingStartedFragment>().getBinding().btnContinue.performClick()
            // Takes the browser intent off the queue, so the peek below sees only the activity
            // started after the login.
            shadowOf(auth).nextStartedActivity
            // Continue also starts the service listening on this device's channel.
            val listen = shadowOf(auth).nextStartedService
            assertEquals(LoginService::class.java.name, listen.component?.className)
            // Robolectric doesn't run started services, so the service is created and given a
            // start command (flags 0, start id 1) by hand.
            Robolectric.buildService(LoginService::class.java, listen).create().startCommand(0, 1)

            // The builder signs in on the sign-in page; the service sends the admin token on the channel.
            val token = server.adminLogin("builder@studio.test", "studio-pass-3")!!
            // login is expected to return true while the service listens on the channel, and false
            // once it has left, as checked after My Apps loads.
            assertTrue(PusherSignIn.login("5a1e7c0ffee0d00d", token, "Bearer"))
            // The service's handling ends in starting an activity; the test waits for that before
            // checking the stored tokens.
            waitFor { shadowOf(auth).peekNextStartedActivity() != null }
            assertEquals(token, AppUtils.refreshToken)
            assertEquals(token, context.encryptedSharedPrefs.getString("admin_token"))
            val myApps = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
            val list = myApps.waitForFragment<MyAppsFragment>().view!!.findViewById<AMSMyAppsView>(R.id.ams_my_app)!!.mainListAdapter
            waitFor { list.itemCount == 2 }
            // After the login the client has left the channel.
            assertFalse(PusherSignIn.login("5a1e7c0ffee0d00d", token, "Bearer"))
        } finally {
            // Clears the refresh token and the stored admin token for the next test.
            AppUtils.refreshToken = ""
            context.encryptedSharedPrefs.remove("admin_token")
        }
    }

    /**
     * Waits until a fragment of type T is visible, then returns the first of that type, visible or
     * not.
     */
    private inline fun <reified T> FragmentActivity.waitForFragment(): T {
        waitFor { supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 30 seconds: each round idles the main looper and sleeps 20 ms so background work
        // can reach it.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Checks the condition once more, so a wait that timed out fails with "timed out", while
        // one that came true at the deadline passes.
        assertTrue("timed out", condition())
    }
}
