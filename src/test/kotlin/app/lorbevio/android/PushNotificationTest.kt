/*
 * Delivers a hand-built message RECEIVE intent to FirebaseMessagingService and checks that exactly
 * one notification is shown. It then starts MainActivity with that notification's content intent
 * and checks that AppUtils holds the pushed post's fields as a pending notification. AppConfig's
 * notification handler and enabled flag are saved before MainActivity starts and restored in
 * finally, so the test leaves them as it found them.
 */
package app.lorbevio.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.lorbevio.network.AppUtils
import app.splash.repository.ServerRepositoryTest
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.AppConfig

/** A pushed post: the messaging service shows its notification, and tapping it starts MainActivity, which keeps the target for home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushNotificationTest {

    @Test
    fun pushedPostNotificationOpensMainActivityWithItsTarget() {
        // The property is read only so that the server is set up before any app code runs.
        ServerRepositoryTest.server
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")
        // The gcm.n.* keys carry the notification's title and body; the other keys are the post's
        // fields that the app later reads back.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(
            "gcm.n.e" to "1", "gcm.n.title" to "New post", "gcm.n.body" to "The harbour bakery that opens at five",
            "item_title" to "The harbour bakery that opens at five", "item_id" to "post-01", "slug" to "note-01",
            "item_type" to "cms_post", "web_view_url" to "", "post_type" to "post", "rest_base" to "posts"))
        // create() followed by startCommand hands the intent to the service as the system would.
        Robolectric.buildService(FirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New post", shown.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)

        val before = AppConfig.notificationHandler to AppConfig.notificationsEnabled
        try {
            Robolectric.buildActivity(MainActivity::class.java, open).setup()
            val target = AppUtils.pendingNotification
            assertTrue(AppUtils.hasPendingNotification)
            // The seven fields are compared as one list, so a mismatch shows every field at once.
            assertEquals(listOf("cms_post", "post-01", "The harbour bakery that opens at five", "", "note-01", "post", "posts"),
                listOf(target.item_type, target.item_id, target.item_title, target.web_view_url, target.slug, target.post_type, target.rest_base))
        } finally {
            AppConfig.notificationHandler = before.first
            AppConfig.notificationsEnabled = before.second
        }
    }
}
