package app.consent

import android.net.ConnectivityManager
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import settings.ColorUtils

/** The stand-in's first site enables offline mode; what was seen online shows again from the Room cache. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OfflineModeTest {
    /**
     * findViewsWithText matches content descriptions containing the title, ignoring case. Only an
     * exact match is clicked, so "Home" cannot hit a longer label.
     */
    private fun HomeActivity.tab(title: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first { it.contentDescription == title }.performClick()
    }

    /**
     * Null while the result is not a Success (still loading or failed). Categories without a name
     * count as "".
     */
    private fun names(fragment: CategoryListFragment): List<String>? =
        ((fragment.getViewModel() as SplashViewModel).categoriesResult.value as? ApiResult.Success<List<Categories>>)?.value?.map { it.name.orEmpty() }

    @Test
    fun postsAndCategoriesSeenOnlineShowAgainOfflineAndAPostOpensFromTheCache() {
        // The database is one per test JVM: other tests cache posts in it too.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        val home = AppRun.startHomeAsGuest()
        assertTrue(ColorUtils.isOfflineAllowed)
        AppRun.waitFor("the posts tab") { home.shown().any { it is PostBlogListFragment } }
        val list = (home.shown().filterIsInstance<PostBlogListFragment>().first().getBinding() as FragmentPostBlogListBinding).postView
        AppRun.waitFor("posts online") { list.adapter.itemCount > 0 && !list.isBusy }
        // Links in list order. The offline list must come back in this same order.
        val online = list.adapter.snapshot().items.map { it?.link }

        home.tab("Categories")
        AppRun.waitFor("the categories tab") { home.shown().any { it is CategoryListFragment } }
        val categories = home.shown().filterIsInstance<CategoryListFragment>().first()
        AppRun.waitFor("categories online") { !names(categories).isNullOrEmpty() }
        val categoriesOnline = names(categories)

        // The network goes: what the app reads as offline (no active network).
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // Categories pulled to refresh come from the database.
        val before = (categories.getViewModel() as SplashViewModel).categoriesResult.value
        categories.onRefresh()
        // Waits on a new result object by identity, since the offline list can be equal in value
        // to the online one.
        AppRun.waitFor("categories offline") { (categories.getViewModel() as SplashViewModel).categoriesResult.value !== before }
        // Sorted on both sides: only the same categories are required, not the same order.
        assertEquals(categoriesOnline!!.sorted(), names(categories)!!.sorted())

        // The posts tab pulled to refresh shows the same posts from the database, not the offline slot.
        home.tab("Home")
        val swipe = list.swipeRefreshLayout!!
        // The refresh listener is private to SwipeRefreshLayout. It is read by reflection so a
        // refresh runs without a drag gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRun.waitFor("posts offline: ${list.adapter.snapshot().items.map { it?.link }}") {
            !list.isBusy && list.adapter.snapshot().items.map { it?.link } == online
        }
        // Offline, the list keeps its pull-to-refresh layout on screen.
        assertEquals(View.VISIBLE, swipe.visibility)

        // A post opened offline shows its stored detail.
        // The detail's image placeholders shimmer without end: Robolectric's frames are stepped by hand from here.
        ShadowChoreographer.setPaused(true)
        // The first post of the list as reloaded from the database.
        val post = list.adapter.snapshot().items.first()!!
        list.listener!!.onPostClick(post)
        AppRun.waitFor("the detail") { home.shown().any { it is PageDetailFragment } }
        val detail = home.shown().filterIsInstance<PageDetailFragment>().first()
        // Opened from the list, the detail shows the post the list read from the database.
        AppRun.waitFor("the stored post's blocks") { detail.getBinding().custPagesView.rows.isNotEmpty() }
    }
}
