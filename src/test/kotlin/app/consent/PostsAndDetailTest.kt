/*
 * Drives the posts list and the post detail on the server's first site, 27 posts paged 20 at a
 * time. The guest test pages to the end, then re-sorts through the sort sheet and narrows with the
 * filter screen. It pulls to refresh while checking that the filter holds, and confirms that a
 * bookmark tap asks a guest to log in without sending anything. The signed-in test toggles a
 * bookmark on the server and puts it back. It then opens a post and checks its blocks and related
 * posts, a like counted by the server, and paging through the gallery. Server effects are read
 * through its request log and its bookmark and like queries.
 */
package app.consent

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.R
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.ui.activities.GalleryActivity
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.sort.SortBottomSheet
import app.pages.ui.PageItemData.PageItemType
import app.splash.repository.ServerRepositoryTest
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.custompost.onBookmarkTap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Posts list and post/page detail, on the stand-in's first site (27 published posts). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PostsAndDetailTest {
    /**
     * A getter, so every use reads the current shared server instance.
     */
    private val server get() = ServerRepositoryTest.server
    /**
     * The client id under which the server keeps bookmarks and likes for this site.
     */
    private val site = "harbor-notes-client"

    /**
     * Waits for the tab and then for at least one loaded post, so callers can read the adapter
     * snapshot right away.
     */
    private fun postsTab(home: HomeActivity): Pair<PostBlogListFragment, AMSPostListComposeView> {
        AppRun.waitFor("the posts tab") { home.shown().any { it is PostBlogListFragment } }
        val fragment = home.shown().filterIsInstance<PostBlogListFragment>().first()
        val list = (fragment.getBinding() as FragmentPostBlogListBinding).postView
        // itemCount covers only loaded items, so a value above 0 means the first page has arrived.
        AppRun.waitFor("the first page of posts") { list.adapter.itemCount > 0 }
        return fragment to list
    }

    /**
     * A post's link is used as its id in all checks, for example "post-14".
     */
    private fun ids(list: AMSPostListComposeView) = list.adapter.snapshot().items.map { it.link }

    private fun View.tree(): List<View> =
        listOf(this) + (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList())

    /**
     * reified lets the filter keep the requested type, for example all<CheckBox>().
     */
    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    @Test
    fun guestListPagesSortsFiltersRefreshesAndAsksToLogInToBookmark() {
        val home = AppRun.startHomeAsGuest()
        val (fragment, list) = postsTab(home)
        // 20 a page, newest first; the settings ask for a list, not a grid.
        assertEquals(20, list.adapter.itemCount)
        assertEquals("post-25", ids(list).first())
        // A post with no image is listed with an empty image address, and the rest of its page with it.
        assertEquals("", list.adapter.snapshot().items.first { it.link == "post-19" }.imageUrl)
        assertEquals(" 27 ", list.C)
        assertFalse(list.recyclerView.layoutManager is GridLayoutManager)
        // Scrolling to the end pages in the last 7.
        AppRun.waitFor("the second page: ${list.adapter.itemCount}") {
            val rv = list.recyclerView
            rv.scrollToPosition(list.adapter.itemCount - 1)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1800)
            list.adapter.itemCount == 27
        }

        // Sort: the header's sort button opens the sheet; "Oldest" re-orders as the stand-in does.
        list.listener!!.onRetry()
        AppRun.waitFor("the sort sheet") { home.supportFragmentManager.fragments.any { it is SortBottomSheet } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SortBottomSheet>().first()
        // Applies the option labeled "Oldest", at index 2, as if the user had picked it. The sheet
        // is then closed by hand.
        sheet.listener!!.onSortSelected("Oldest", 2)
        sheet.dismiss()
        AppRun.waitFor("oldest first: ${ids(list).take(3)}") { ids(list).take(2) == listOf("post-01", "post-02") }
        assertTrue(list.A)

        // Filter: category Seafood, season Summer and tag "rainy day" leave one post.
        list.listener!!.onLoadMore()
        AppRun.waitFor("the filter screen") { home.shown().any { it is FilterFragment } }
        val filterView = home.shown().filterIsInstance<FilterFragment>().first().requireView()
        // Ticks the three boxes by their labels. Together they match only post-14.
        for (label in listOf("Seafood", "Summer", "rainy day")) filterView.all<CheckBox>().first { it.text == label }.isChecked = true
        filterView.all<Button>().first { it.text == "Apply" }.performClick()
        AppRun.waitFor("filtered") { ids(list) == listOf("post-14") }
        assertTrue(list.B)
        assertTrue(home.shown().none { it is FilterFragment })

        // Pull to refresh asks the stand-in again and keeps the filter.
        val before = server.requestLog().count { it.startsWith("GET /api/posts") }
        val swipe = list.swipeRefreshLayout!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRun.waitFor("reloaded") { server.requestLog().count { it.startsWith("GET /api/posts") } > before && !list.isBusy }
        // The list still holds only post-14 after the reload, so the filter survived the refresh.
        assertEquals(listOf("post-14"), ids(list))

        // A guest's bookmark tap asks to log in and sends nothing.
        val item = list.adapter.snapshot().items.first()
        val sent = server.requestLog().count { it.contains("bookmarks/") }
        // The state starts from the item's visible flag, the same value a real tap would hold.
        onBookmarkTap(list, item, mutableStateOf(item.visible))
        AppRun.waitFor("the login screen") { home.shown().any { it is LoginFragment } }
        // The bookmark request count is unchanged, so nothing was sent for the guest.
        assertEquals(sent, server.requestLog().count { it.contains("bookmarks/") })
    }

    @Test
    fun signedInUserBookmarksAndOpensAPostWithBlocksRelatedPostsLikeAndGallery() {
        val home = AppRun.startHomeAs("ada@harbor-notes.test", "tidepool42")
        val (fragment, list) = postsTab(home)
        val post = list.adapter.snapshot().items.first { it.link == "post-12" }

        // Bookmark on, then off, on the stand-in.
        val state = mutableStateOf(post.visible)
        // The test records whether post-12 was already bookmarked, so the two taps flip it away
        // and back whatever it started as.
        val wasMarked = server.bookmarks(site, "ada@harbor-notes.test").contains("post-12")
        try {
            onBookmarkTap(list, post, state)
            AppRun.waitFor("bookmarked") { server.bookmarks(site, "ada@harbor-notes.test").contains("post-12") != wasMarked }
            onBookmarkTap(list, post, state)
            AppRun.waitFor("bookmark removed") { server.bookmarks(site, "ada@harbor-notes.test").contains("post-12") == wasMarked }
        } finally {
            // If an assertion failed between the taps, one more tap brings the state back to where
            // it began, leaving the server as other tests expect.
            if (state.value != wasMarked) onBookmarkTap(list, post, state)
        }

        // Tapping the post opens its detail: heading, blocks, tags, related posts of its category.
        // The detail's image placeholders shimmer without end: Robolectric's frames are stepped by hand from here.
        ShadowChoreographer.setPaused(true)
        list.listener!!.onPostClick(post)
        AppRun.waitFor("the detail") { home.shown().any { it is PageDetailFragment } }
        val detail = home.shown().filterIsInstance<PageDetailFragment>().first()
        val view = detail.requireView().all<AMSPageDetailView>().first()
        // The gallery row is used as the sign that the blocks have loaded.
        AppRun.waitFor("the blocks: ${view.rows.map { it.itemType }}") { view.rows.any { it.itemType == PageItemType.GALLERYPOSTS } }
        val types = view.rows.map { it.itemType }
        // Each listed block type must be present at least once. Order and count are not checked.
        for (t in listOf(PageItemType.POST_HEADING, PageItemType.TEXT, PageItemType.IMAGE, PageItemType.HEADING, PageItemType.ATTRIBUTES,
                PageItemType.SEPARATOR, PageItemType.CODE, PageItemType.SPACER, PageItemType.VIDEO, PageItemType.BUTTON, PageItemType.TAG_LIST))
            assertTrue("$t in $types", t in types)
        val heading = view.rows.first { it.itemType == PageItemType.POST_HEADING }
        assertEquals("Town news", heading.categoryList?.map { it.name }?.single())
        assertTrue(heading.authorName!!.isNotEmpty() && heading.publishDate!!.contains("2024"))
        // The related posts list reuses the post list adapter, so its snapshot can be read the
        // same way.
        val related = view.postRecyclerView!!.adapter as AMSPostListComposeAdapter
        AppRun.waitFor("related posts") { related.itemCount > 0 }
        assertEquals(setOf("post-06", "post-18", "post-24"), related.snapshot().items.map { it.link }.toSet())

        // The like on a related post is counted by the stand-in.
        val relatedPost = related.snapshot().items.first()
        // The like count before the like, so the check below asks for exactly one more.
        val likes = server.likeCount(site, relatedPost.link!!)
        // (the related post's toggle reaches the detail through the view's post listener)
        detail.onLike(relatedPost.link!!, {}, true)
        AppRun.waitFor("liked") { server.likeCount(site, relatedPost.link!!) == likes + 1 }

        // The gallery opens at the tapped image, pages and closes.
        val gallery = view.rows.first { it.itemType == PageItemType.GALLERYPOSTS }
        // Opens at index 1 of a gallery with 3 images, so the pager must start at 1 and can still
        // move on to 2.
        detail.openGallery(1, view, gallery.imageList!!)
        val galleryActivity = AppRun.next(home, GalleryActivity::class.java)
        val pager = galleryActivity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.imageViewPager)!!
        AppRun.waitFor("at the tapped image") { pager.currentItem == 1 }
        assertEquals(3, pager.adapter!!.itemCount)
        pager.setCurrentItem(2, false)
        // The activity's currentPosition follows the pager's page changes.
        AppRun.waitFor("paged") { galleryActivity.currentPosition == 2 }
        galleryActivity.findViewById<View>(R.id.imageCross)!!.performClick()
        // The close button finishes the gallery activity.
        assertTrue(galleryActivity.isFinishing)
    }
}
