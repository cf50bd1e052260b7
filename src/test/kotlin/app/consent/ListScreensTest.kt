/*
 * Opens the guest home's bottom-menu tabs under Robolectric and checks the Compose lists inside
 * the fragments through their semantics nodes. It reads each node's Text and invokes its OnClick
 * action directly instead of injecting touches. waitShown searches the fragment tree including
 * child fragment managers, and waitTexts advances the main looper's clock while it polls so lazy
 * rows get measured and composed. Two tests change the shared category and tag settings from
 * APIData and set their layout back to layout-1 in finally.
 */
package app.consent

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lorbevio.android.AppRun
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Pages list, categories and tags, reached from the bottom menu of the guest home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListScreensTest {

    /**
     * Depth-first: each fragment comes before its child fragments, recursively, so screens hosted
     * inside other fragments are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The newest shown screen of type [T] other than [not] (and with argument [arg], when given). */
    private inline fun <reified T : Fragment> HomeActivity.waitShown(not: Fragment? = null, arg: String? = null): T {
        // A match must be a visible T, not the same object as not, and, when arg is given, hold
        // that key among its arguments.
        val match = { f: Fragment -> f is T && f !== not && f.isVisible && (arg == null || f.arguments?.containsKey(arg) == true) }
        AppRun.waitFor("${T::class.simpleName} shown") { supportFragmentManager.all().any(match) }
        // Returns the last match in that depth-first order.
        return supportFragmentManager.all().last(match) as T
    }

    /** Taps the bottom-menu tab titled [title], as the user does. */
    private fun HomeActivity.tab(title: String) {
        val found = ArrayList<View>()
        // This search matches content descriptions containing the title, case-insensitively, so
        // the exact comparison below picks the tab itself.
        window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first { it.contentDescription == title }.performClick()
    }

    /**
     * Empty list when the node has no Text.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    // The clock moves on too, so that frames lay out (lazy lists compose their rows when measured).
    private fun View.waitTexts(vararg texts: String) =
        AppRun.waitFor("${texts.toList()} in ${texts()}") { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); texts().containsAll(texts.toList()) }

    /** Taps the clickable Compose node showing [text]. */
    private fun View.tap(text: String) {
        waitTexts(text)
        // The node must be clickable and show text in its own Text; its click action is called
        // directly.
        composeNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the sub-category arrow in the row of [text]. */
    private fun View.tapArrow(text: String) {
        waitTexts(text)
        // The row is the first node with a child showing text; the drop below starts at that
        // child, so its index is never -1 here.
        val row = composeNodes().first { row -> row.children.any { text in it.texts() } }.children
        // The arrow is the first child, from the label onwards, whose content description is
        // exactly one empty string.
        row.drop(row.indexOfFirst { text in it.texts() }).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun pagesNestUnderTheirParentsAndOpenTheirDetail() {
        val home = AppRun.startHomeAsGuest()
        home.tab("Pages")
        val view = home.waitShown<PageListFragment>().requireView()
        view.waitTexts("About Harbor Notes", "The team", "Contact", "Privacy")
        // "The team" is a child of "About Harbor Notes" and follows it.
        assertEquals(listOf("About Harbor Notes", "The team", "Contact", "Privacy"), view.texts())
        // Tapping a child row opens its detail with the page id as argument.
        view.tap("The team")
        assertEquals("page-team", home.waitShown<PageDetailFragment>().requireArguments().getString("pageId"))
    }

    @Test
    fun categoriesDrillDownToSubCategoriesThenToTheirPosts() {
        val home = AppRun.startHomeAsGuest()
        home.tab("Categories")
        val top = home.waitShown<CategoryListFragment>()
        top.requireView().waitTexts("Food and drink", "Outdoors", "Culture", "Town news")
        // Sub-categories aren't listed at the top level until their parent's arrow is tapped.
        assertFalse(top.requireView().texts().contains("Bakeries"))
        top.requireView().tapArrow("Food and drink")
        // The sub-category list is a new CategoryListFragment, told apart from top by identity.
        val sub = home.waitShown<CategoryListFragment>(not = top)
        sub.requireView().waitTexts("Bakeries", "Seafood")
        sub.requireView().tap("Bakeries")
        // Choosing a sub-category opens its posts with a one-item categoryId list.
        assertEquals(listOf("cat-bakeries"), home.waitShown<PostBlogListFragment>(arg = "categoryId").requireArguments().getStringArrayList("categoryId"))
    }

    @Test
    fun everyCategoryLayoutShowsTheCategoriesAndTheHeaderSearchAndBookmarkWork() {
        val home = AppRun.startHomeAsGuest()
        home.tab("Categories")
        val top = home.waitShown<CategoryListFragment>()
        top.requireView().waitTexts("Food and drink")
        val settings = APIData.getInstance().getSettings(home)!!.categorySettings!!
        try {
            // Each layout is applied to the shared settings and refreshed; layout-1 comes last so
            // the screen ends in the layout it started with.
            for (layout in listOf("layout-2", "layout-3", "layout-4", "layout-5", "layout-1")) {
                settings.layout = layout
                top.onRefresh()
                top.requireView().waitTexts("Food and drink", "Town news")
            }
        } finally {
            // Resets the layout even if a wait failed, since the settings object comes from the
            // APIData instance.
            settings.layout = "layout-1"
        }
        // The header search narrows the categories to those whose name matches.
        top.onItemSelected(AMSTitleBar.RightButton.SEARCH)
        home.waitShown<SearchFragment>().onSearchSubmitted("sea")
        val found = home.waitShown<CategoryListFragment>(not = top).requireView()
        found.waitTexts("Seafood")
        // "sea" matches "Seafood" but not "Food and drink", so the latter must be missing from the
        // results.
        assertFalse(found.texts().contains("Food and drink"))
        // The header bookmark opens login for a guest.
        top.onItemSelected(AMSTitleBar.RightButton.BOOK)
        home.waitShown<LoginFragment>()
    }

    @Test
    fun aTagOpensThePostsWithThatTag() {
        val home = AppRun.startHomeAsGuest()
        home.tab("Tags")
        val tags = home.waitShown<PostTagsComposeFragment>()
        val view = tags.requireView()
        view.waitTexts("family", "free", "weekend", "evening")
        // layout-2: all tags at once, as chips.
        val settings = APIData.getInstance().getSettings(home)!!.tagsSettings!!
        try {
            settings.layout = "layout-2"
            tags.refreshTags(false)
            // layout-2 is expected to load all 10 tags in one go.
            AppRun.waitFor("all tags at once") { tags.tagItems.size == 10 }
            view.waitTexts("family", "weekend", "evening")
        } finally {
            settings.layout = "layout-1"
        }
        view.tap("weekend")
        // The chosen tag reaches the post list as a one-item tagId list.
        assertEquals(listOf("tag-weekend"), home.waitShown<PostBlogListFragment>(arg = "tagId").requireArguments().getStringArrayList("tagId"))
    }
}
