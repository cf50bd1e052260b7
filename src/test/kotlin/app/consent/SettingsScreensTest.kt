/*
 * Robolectric tests that drive the guest home's Settings and Language screens through their
 * Compose semantics, plus helpers that other test classes in this package use. Each test starts
 * home through AppRun.startHomeAsGuest and reaches Settings through the bottom menu's click
 * handler. It finds rows with composeNodes and texts, and taps a row by invoking its OnClick
 * semantics action. Every step waits through AppRun.waitFor, which keeps idling the main looper,
 * because server answers arrive on other threads. The language test changes global state: the
 * server's add-on flag, the model download switch, LanguageUtils.targetLanguage, ColorUtils.isRtl
 * and the default locale. It resets all of them in finally, so later tests start in English, left
 * to right.
 */
package app.consent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.os.Looper
import app.lorbevio.android.AppRun
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.ui.activities.EmptyActivity
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.splash.repository.ServerRepositoryTest
import app.ui.dialog.AccountSheetFragment
import com.google.mlkit.common.model.RemoteModelManager
import com.obvomex.baselibrary.database.LanguageDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import settings.ColorUtils
import java.time.Duration
import java.util.Locale
import bottommenu.BottomMenuItem
import app.lorbevio.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings, language and appearance, reached from the guest home of the first site. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {

    /**
     * Reads the offline toggle back with getString, so the row must store a String. A Boolean
     * under that key would make getString throw ClassCastException.
     */
    @Test
    fun settingsRowsStoreTheToggleAndOpenTheirScreens() {
        val home = AppRun.startHomeAsGuest()
        val view = home.openSettings().requireView()
        // The message is built once, before the wait starts. If this fails, it shows the texts as
        // they were when waitFor was called.
        AppRun.waitFor("settings rows: ${view.texts()}") { view.texts().containsAll(listOf("Push notifications", "Offline mode", "Terms and conditions")) }
        // The language add-on is unpaid on the stand-in: no language row.
        assertFalse(view.texts().contains("Language"))
        // One tap must leave the stored value at "false"; the next line reads it straight back
        // from the shared preferences file.
        view.tap("Offline mode")
        assertEquals("false", prefs(home).getString("offline_mode_enabled_in_app_settings", null))
        // Terms opens the in-app browser; waitShown fails the test if no visible CustomWebFragment
        // appears within 30 seconds.
        view.tap("Terms and conditions")
        home.waitShown<CustomWebFragment>()
    }

    /**
     * Three language choices run on one home screen: a failed model download, a cancel, then a
     * successful download that restarts home in Arabic.
     */
    @Test
    fun languageAddOnChosenAndConfirmedRestartsHomeInItTranslatedThroughTheCache() {
        val site = ServerRepositoryTest.server.clients().keys.first()
        // The flag is set before try, so finally turns it off whenever anything after it fails.
        ServerRepositoryTest.server.setAddOnPaid(site, "language", true)
        try {
            val home = AppRun.startHomeAsGuest()
            home.openSettings().requireView().tap("Language")
            val list = home.waitShown<LanguageFragment>().requireView()
            // A lazy list composes only the rows near the viewport, and rows that are not composed
            // have no semantics nodes. Scrolling to index 11 brings the English row in before
            // marked() looks for its check mark.
            list.scrollTo(11)
            AppRun.waitFor("English marked: ${list.marked()}") { list.marked().contains("English") }
            // A failed model download leaves the language as it was.
            RemoteModelManager.setDownloadSucceeds(false)
            list.tap("French")
            home.tapSheet("Confirm")
            // Even when the download fails, home still starts EmptyActivity; next builds it so the
            // test can check what it starts.
            val failed = AppRun.next(home, EmptyActivity::class.java)
            // 20 rounds of 500 ms move the main looper 10 seconds ahead, so any delayed restart
            // would already have been posted.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
            // started skips permission requests, so null here means EmptyActivity launched no real
            // activity.
            assertEquals(null, AppRun.started(failed))
            // "0" is also the default passed to getString, so this holds whether the key was never
            // written or was written as "0".
            assertEquals("0", prefs(home).getString("langLocal", "0"))
            assertEquals("en", LanguageUtils.targetLanguage)
            // Cancel unmarks the choice and starts nothing.
            list.scrollTo(0)
            list.tap("Arabic")
            home.tapSheet("Cancel")
            AppRun.waitFor("Arabic unmarked: ${list.marked()}") { !list.marked().contains("Arabic") }
            // The failed attempt's intent was already taken by next, so any intent found on home
            // now would come from the cancel.
            assertEquals(null, AppRun.started(home))
            // Downloaded: stored, home restarts right-to-left and its texts come translated and cached.
            RemoteModelManager.setDownloadSucceeds(true)
            list.tap("Arabic")
            home.tapSheet("Confirm")
            val empty = AppRun.next(home, EmptyActivity::class.java)
            // peekNextStartedActivity leaves the intent in place, so next(empty, HomeActivity)
            // below can still take it.
            AppRun.waitFor("home restarted") { shadowOf(empty).peekNextStartedActivity() != null }
            assertEquals("ar", prefs(home).getString("langLocal", null))
            assertEquals("Arabic", prefs(home).getString("languageName", null))
            val arabic = AppRun.next(empty, HomeActivity::class.java)
            // The restarted home must lay out right to left once "ar" is stored.
            assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
            // The home title and the posts list's header come translated too.
            val posts = arabic.waitShown<PostBlogListFragment>().getBinding() as FragmentPostBlogListBinding
            // Translated texts are expected as the English text with "[ar] " in front.
            AppRun.waitFor("translated title: ${posts.titleBarPosts.getTitle()}") { posts.titleBarPosts.getTitle() == "[ar] Home" }
            AppRun.waitFor("translated header: ${posts.postView.texts()}") {
                // The total line carries a count, so only its prefix is compared.
                posts.postView.texts().let { it.containsAll(listOf("[ar] Filter", "[ar] Sort")) && it.any { t -> t.startsWith("[ar] Total:") } }
            }
            val settings = arabic.openSettings().requireView()
            // The Language row appears because the add-on is paid, and it must come translated.
            AppRun.waitFor("translated rows: ${settings.texts()}") { settings.texts().contains("[ar] Language") }
            val dao = LanguageDatabase.getDatabase(home).getTranslationDao()
            // The DAO calls run inside runBlocking because they are suspending. The lambda looks
            // up the English original first, then its "ar" translation by that id, and yields null
            // if either is missing.
            val cached = { runBlocking { dao.findOriginalText("Language", "en")?.let { dao.findTranslation(it.id, "ar") }?.translationText } }
            AppRun.waitFor("the translation cached") { cached() == "[ar] Language" }
        } finally {
            // Undoes every global change above, so the other tests run with the add-on unpaid,
            // downloads reset, English, left to right and the US locale.
            ServerRepositoryTest.server.setAddOnPaid(site, "language", false)
            RemoteModelManager.resetDownloads()
            LanguageUtils.targetLanguage = "en"
            ColorUtils.isRtl = false
            Locale.setDefault(Locale.US)
        }
    }
}

// Shared with the appearance test: the screens' Compose rows, tapped as a user taps them.
internal fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/**
 * Searches the whole fragment tree. all() lists each fragment before its children, so last {
 * isVisible } picks the visible T that is nested deepest or added latest.
 */
internal inline fun <reified T : Fragment> HomeActivity.waitShown(): T {
    AppRun.waitFor("${T::class.simpleName} shown") { supportFragmentManager.all().any { it is T && it.isVisible } }
    return supportFragmentManager.all().filterIsInstance<T>().last { it.isVisible }
}

/** The Settings item of the bottom menu (first in the "more" list), tapped as the bar reports it. */
internal fun HomeActivity.openSettings(): SettingsFragment {
    // Passes position 0 with a default-built BottomMenuItem, the same call the bottom bar makes on
    // a tap.
    onItemClick(BottomMenuItem(), 0)
    return waitShown()
}

/**
 * Recurses through plain ViewGroups until it reaches a Compose root. It then walks that root's
 * tree level by level: generateSequence yields each level's children, and ifEmpty { null } ends
 * the walk at the first empty level. rootSemanticsNode is the merged tree, so a clickable row
 * carries its children's texts.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun View.composeNodes(): List<SemanticsNode> = when (this) {
    // Robolectric does not draw, and Compose measures the nodes changed after the first layout only when drawn: measure here.
    is ViewRootForTest -> measureAndLayoutForTest().let { generateSequence(listOf(semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList() }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
    else -> emptyList()
}

/**
 * Only the Text property counts; content descriptions and editable field text are not included.
 */
internal fun View.texts(): List<String> = composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps the clickable Compose row showing [text], as a user's tap does. */
internal fun View.tap(text: String) {
    // Waiting first lets a row that has not been composed yet appear before the lookup.
    AppRun.waitFor("'$text' in ${texts()}") { texts().contains(text) }
    // The OnClick action and the text must sit on the same merged node. If the text is shown but
    // no clickable node carries it, first throws NoSuchElementException.
    composeNodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** The texts of the row marked as current (its check mark). */
internal fun View.marked(): List<String> = composeNodes().filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Selected") }
    .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Scrolls the lazy list to [index], as a user's swipe does. */
internal fun View.scrollTo(index: Int) =
    composeNodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)

/** Taps [text] on the confirm sheet that is showing. */
internal fun HomeActivity.tapSheet(text: String) {
    // Finds classic Buttons depth-first, because the sheet is a View-based dialog, not Compose.
    fun View.buttons(): List<Button> = if (this is Button) listOf(this) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).buttons() } else emptyList()
    // Looks only at top-level fragments and takes the last sheet whose dialog is showing.
    val showing = { supportFragmentManager.fragments.filterIsInstance<AccountSheetFragment>().lastOrNull { it.dialog?.isShowing == true } }
    AppRun.waitFor("the confirm sheet") { showing() != null }
    showing()!!.requireView().buttons().first { it.text == text }.performClick()
    // Waiting for the sheet to close keeps the next step from finding the same sheet again.
    AppRun.waitFor("the sheet closed") { showing() == null }
}

/**
 * The file name must match the one the app writes its settings to, or every prefs read here
 * returns defaults.
 */
internal fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
