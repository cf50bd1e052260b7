/*
 * Drives the home screen's post list, bookmarks, search, and tag and category screens under
 * Robolectric by calling the fragments' own handlers. It then polls with AppRun.waitFor until the
 * screen, the test server's bookmark set (ServerRepositoryTest.server) or the
 * CMS_SHARED_PREFERENCES search history reaches the expected state. The logged-in tests share one
 * server account, so the paging test removes the bookmarks it added in a finally block before
 * another test reads that account.
 */
package app.consent

import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.SplashViewModel
import app.splash.repository.ServerRepositoryTest
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Bookmarks list and search with its history, from the home screen of the stand-in's first site. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BookmarksAndSearchTest {
    /**
     * Site and account whose bookmarks are read back from the test server.
     */
    private val site = "harbor-notes-client"
    private val ada = "ada@harbor-notes.test"

    /**
     * Waits for a shown fragment of type T passing which, then returns the last such match in
     * shown(); the timeout message lists what was shown.
     */
    private inline fun <reified T : Fragment> HomeActivity.waitShown(crossinline which: (T) -> Boolean = { true }): T {
        AppRun.waitFor("${T::class.simpleName} shown: ${shown()}") { shown().any { it is T && which(it) } }
        return shown().filterIsInstance<T>().last { which(it) }
    }

    /**
     * Casts the binding to the post list's binding type, whose adapter the tests read with peek
     * and snapshot.
     */
    private fun PostBlogListFragment.list() = (getBinding() as FragmentPostBlogListBinding).postView.adapter

    private fun prefs(home: HomeActivity) = home.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun bookmarksArePagedRemovedOnTheServerAndOpenTheirDetail() {
        val home = AppRun.startHomeAs(ada, "tidepool42")
        val posts = home.waitShown<PostBlogListFragment>()
        // 22 ids, "post-01" to "post-22" (%02d pads 1 to 01): two more than the first page of 20,
        // so the list needs a second page.
        val ids = (1..22).map { "post-%02d".format(it) }
        try {
            // The bookmark toggle of the posts list's cards, one post at a time.
            for (id in ids) {
                var done = false
                // true asks for a bookmark; each toggle is awaited both through its callback and
                // on the server before the next one starts.
                posts.onLike(id, { done = it }, true)
                AppRun.waitFor("$id bookmarked") { done && id in ServerRepositoryTest.server.bookmarks(site, ada) }
            }
            posts.onItemSelected(AMSTitleBar.RightButton.BOOK)
            val bookmarks = home.waitShown<BookmarkFragment>()
            val view = bookmarks.getBinding().postView
            AppRun.waitFor("first page of 20") { view.adapter.itemCount == 20 }
            // Scrolling to the last loaded row makes the list fetch the rest: 20 + 2 = 22.
            view.recyclerView.scrollToPosition(19)
            AppRun.waitFor("second page") { view.adapter.itemCount == 22 }

            val first = view.adapter.peek(0)!!.link!!
            var reported = false
            // false removes the bookmark; the wait also needs a non-empty list, so an empty list
            // doesn't count as the row being gone.
            bookmarks.onLike(first, { reported = it }, false)
            AppRun.waitFor("$first off the list") { reported && view.adapter.itemCount > 0 && view.adapter.snapshot().none { it?.link == first } }
            assertFalse(first in ServerRepositoryTest.server.bookmarks(site, ada))

            val next = view.adapter.peek(0)!!
            bookmarks.onPostClick(next)
            // Runs the pending transaction now so the detail fragment is in the manager for the
            // lookup below.
            home.supportFragmentManager.executePendingTransactions()
            val detail = home.supportFragmentManager.fragments.filterIsInstance<PageDetailFragment>().single()
            assertEquals(next.link, detail.arguments?.getString("postId"))
            // Closed before its first layout: AMSPageDetailView's related-posts list doesn't finish laying out under Robolectric.
            home.navigateToFragment(detail)
            home.supportFragmentManager.executePendingTransactions()
        } finally {
            // Cleanup removes all 22 ids through the view model, whether or not the steps above
            // passed, and waits until the account has no bookmarks left.
            val model = posts.getViewModel() as SplashViewModel
            model.removeBookmark(model.token, AppUtils.authToken, hashMapOf("post_ids" to ArrayList(ids))) {}
            AppRun.waitFor("bookmarks reset") { ServerRepositoryTest.server.bookmarks(site, ada).isEmpty() }
        }
    }

    @Test
    fun aGuestIsAskedToLogIn() {
        val home = AppRun.startHomeAsGuest()
        // A guest tapping the bookmark button gets the login screen instead of the list.
        home.waitShown<PostBlogListFragment>().onItemSelected(AMSTitleBar.RightButton.BOOK)
        home.waitShown<LoginFragment>()
    }

    @Test
    fun offlineTheLocallyKeptBookmarksShow() {
        val home = AppRun.startHomeAs(ada, "tidepool42")
        val posts = home.waitShown<PostBlogListFragment>()
        AppRun.waitFor("posts cached") { posts.list().itemCount > 1 }
        // The first cached post becomes the kept bookmark and the second a pending removal, so
        // only the first may appear offline.
        val kept = posts.list().peek(0)!!.link!!
        // Bookmarks toggled offline wait in "id_list" (true: added, false: removed).
        APIData.getInstance().saveIdList(hashMapOf(kept to true, posts.list().peek(1)!!.link!! to false), home)
        val connectivity = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        // With the default network marked inactive, the list is expected to hold exactly the added
        // id.
        connectivity.setDefaultNetworkActive(false)
        try {
            posts.onItemSelected(AMSTitleBar.RightButton.BOOK)
            val view = home.waitShown<BookmarkFragment>().getBinding().postView
            AppRun.waitFor("the kept bookmark") { view.adapter.snapshot().map { it?.link } == listOf(kept) }
        } finally {
            // Turns the network back on even when the wait fails.
            connectivity.setDefaultNetworkActive(true)
        }
    }

    @Test
    fun postSearchShowsMatchesAndItsHistorySearchesAgain() {
        val home = AppRun.startHomeAsGuest()
        home.waitShown<PostBlogListFragment>().onItemSelected(AMSTitleBar.RightButton.SEARCH)
        val search = home.waitShown<SearchFragment>()
        val titleBar = search.getBinding().titleBarPosts
        // An IME search action on an empty field must neither leave the search screen nor write a
        // postSearch history entry.
        titleBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        assertTrue("an empty query does nothing", home.shown().contains(search))
        assertFalse(prefs(home).contains("postSearch"))

        titleBar.searchEditText.setText("chowder")
        titleBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results open as a post list carrying the query in its searchValue argument; among the
        // server's posts only post-02 matches.
        val results = home.waitShown<PostBlogListFragment> { it.arguments?.getString("searchValue") == "chowder" }
        AppRun.waitFor("matching posts") { results.list().snapshot().map { it?.link } == listOf("post-02") }
        // History is stored as a JSON array string.
        assertEquals("[\"chowder\"]", prefs(home).getString("postSearch", null))

        results.onItemSelected(AMSTitleBar.RightButton.SEARCH)
        val again = home.waitShown<SearchFragment>()
        // Text is typed first so the clear button has something to empty.
        again.getBinding().titleBarPosts.searchEditText.setText("x")
        again.getBinding().titleBarPosts.clearButton.performClick()
        assertEquals("", again.getBinding().titleBarPosts.searchEditText.text.toString())
        val history: RecyclerView = again.getBinding().searchListRecycler
        // Rows bind after layout, so the first history row is awaited before tapping it.
        AppRun.waitFor("history row") { history.findViewHolderForAdapterPosition(0) != null }
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the history row runs the same query again into a new list fragment, told apart
        // from the first results by identity.
        home.waitShown<PostBlogListFragment> { it !== results && it.arguments?.getString("searchValue") == "chowder" }
    }

    @Test
    fun tagAndCategorySearchesKeepTheirOwnHistory() {
        val home = AppRun.startHomeAsGuest()
        home.waitShown<PostBlogListFragment>()
        home.openFragment(PostTagsComposeFragment())
        home.waitShown<PostTagsComposeFragment>().onItemSelected(AMSTitleBar.RightButton.SEARCH)
        // Submits the query directly, without the edit text.
        home.waitShown<SearchFragment>().onSearchSubmitted("dogs")
        home.waitShown<PostTagsComposeFragment> { it.arguments?.getString("searchValue") == "dogs" }

        home.openFragment(CategoryListFragment())
        home.waitShown<CategoryListFragment>().onItemSelected(AMSTitleBar.RightButton.SEARCH)
        home.waitShown<SearchFragment>().onSearchSubmitted("sea")
        home.waitShown<CategoryListFragment> { it.arguments?.getString("searchValue") == "sea" }

        // Each screen keeps its history under its own key (note the capital C of CategorySearch),
        // and neither touches postSearch.
        assertEquals("[\"dogs\"]", prefs(home).getString("tagsSearch", null))
        assertEquals("[\"sea\"]", prefs(home).getString("CategorySearch", null))
        assertFalse(prefs(home).contains("postSearch"))
    }
}
