/*
 * Runs only when app.start is true and saves pictures of the splash and of the screen after it. It
 * builds MainActivity one lifecycle step at a time so that a fragment callback is in place before
 * the splash resumes, and that callback takes the first picture. A polling loop then waits for
 * either a newly started activity, which it builds and shows, or a resumed fragment other than the
 * splash. GraphicsMode NATIVE makes draw produce real pixels. show() prints the visible texts of
 * the top fragment and writes a PNG under target.
 */
package app.lorbevio.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.consent.SplashFragment
import app.splash.repository.ServerRepositoryTest
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * README's start command: `mvn -q test -Dtest=StartApp -Dapp.start=true`. Starts MainActivity with the
 * server stand-in, prints the texts of the splash screen and of the screen after it, and saves
 * them as target/screen-splash.png and target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        // assumeTrue marks the test as skipped, not failed, when the property is missing.
        assumeTrue(System.getProperty("app.start") == "true")
        ServerRepositoryTest.server
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d")

        // Only create() runs here, so the callback below is registered before any fragment
        // resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        var activity: AppCompatActivity = controller.get()
        // The stand-in answers at once, so the splash is pictured as soon as it is up.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is SplashFragment) {
                    // Unregistering first keeps later resumes of the splash from taking a second
                    // picture. The false argument limits the callback to this activity's own
                    // fragments, not nested ones.
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    show("SplashFragment", f.requireActivity(), "screen-splash.png")
                }
            }
        }, false)
        controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()

        // The wait is bounded at 30 seconds; if neither case occurs, the loop ends and the current
        // screen is pictured anyway.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // nextStartedActivity removes the intent it returns, so each started activity is
            // handled once.
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                // The settings chose another activity (home): start it as the system would.
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<AppCompatActivity>
                activity = Robolectric.buildActivity(type, next).setup().get()
                // Twenty rounds of idling with 20 ms sleeps give the new activity's network
                // answers about 400 ms to arrive.
                repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
                break
            }
            val top = activity.supportFragmentManager.fragments.lastOrNull()
            // Only a resumed fragment that is not the splash ends the wait; a fragment still being
            // added does not.
            if (top != null && top !is SplashFragment && top.isResumed) {
                repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
                break
            }
            Thread.sleep(20)
        }
        // Names the screen after its top fragment, or after the activity when it has no fragments.
        show(activity.supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName ?: activity.javaClass.simpleName, activity, "screen.png")
    }

    private fun show(name: String, activity: Activity, file: String) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: root.resources.displayMetrics.widthPixels
        val height = root.height.takeIf { it > 0 } ?: root.resources.displayMetrics.heightPixels
        // When the window has not been laid out yet, it is measured and laid out at the display
        // size first, so draw has a nonzero area.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        println("== screen: $name")
        // The fragments are added over each other: the texts are those of the top one.
        val top = (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.view != null }?.view
        texts(top ?: root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target", file)
        // mkdirs makes sure the target directory exists before the file is written.
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> {
        // A view that is GONE or INVISIBLE drops its whole subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = when (view) {
            is EditText -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            else -> emptyList()
        }
        // Children are listed after their parent, depth-first, in child order.
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}
