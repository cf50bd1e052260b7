package app.consent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lorbevio.android.AppRun
import bottommenu.BottomMenuItem
import app.lorbevio.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings (J12), language (J13) and appearance (J14), reached from the guest home of the first site. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> HomeActivity.waitShown(): T {
        AppRun.waitFor("${T::class.simpleName} shown") { supportFragmentManager.all().any { it is T && it.isVisible } }
        return supportFragmentManager.all().filterIsInstance<T>().last { it.isVisible }
    }

    /** The Settings item of the bottom menu (first in the "more" list), tapped as the bar reports it. */
    private fun HomeActivity.openSettings(): SettingsFragment {
        onItemClick(BottomMenuItem(), 0)
        return waitShown()
    }

    private fun View.composeNodes(): List<SemanticsNode> = when (this) {
        is ViewRootForTest -> generateSequence(listOf(semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
        else -> emptyList()
    }

    private fun View.texts(): List<String> = composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable Compose row showing [text], as a user's tap does. */
    private fun View.tap(text: String) {
        AppRun.waitFor("'$text' in ${texts()}") { texts().contains(text) }
        composeNodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun settingsRowsStoreTheToggleAndOpenTheirScreens() {
        val home = AppRun.startHomeAsGuest()
        val view = home.openSettings().requireView()
        AppRun.waitFor("settings rows: ${view.texts()}") { view.texts().containsAll(listOf("Push notifications", "Offline mode", "Terms and conditions")) }
        // The language add-on is unpaid on the stand-in: no language row.
        assertFalse(view.texts().contains("Language"))
        view.tap("Offline mode")
        assertEquals("false", prefs(home).getString("offline_mode_enabled_in_app_settings", null))
        view.tap("Terms and conditions")
        home.waitShown<CustomWebFragment>()
    }
}
