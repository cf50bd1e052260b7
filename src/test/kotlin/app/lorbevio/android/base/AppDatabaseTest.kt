/*
 * A single Robolectric test empties the shared database and writes three posts, one of which
 * replaces an earlier row, plus one category and one page through the DAO. It then reads
 * everything back, through a raw SQL query run on IO and through the DAO's direct methods, and
 * checks the order, the nested fields and the counts. The exact counts and single() calls only
 * hold because every table starts empty.
 */
package app.lorbevio.android.base

import androidx.sqlite.db.SimpleSQLiteQuery
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import entity.Category
import entity.Page
import entity.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offline cache: opened as the app opens it, written through CommonDaoImpl, read back as the splash repository reads it. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Builds a post that is fixed apart from id, title and creation date. The slug reuses the id
     * and updatedAt equals createdAt. The content and categories lists each hold one element, so
     * the test can check that nested lists survive storage.
     */
    private fun post(id: String, title: String, createdAt: String) = Post(
        id = id, title = title, status = "published", level = 0, appId = 1, userId = 1, clientId = 1,
        type = "post", slug = id, description = "About $title", sourceFile = "", excerpt = "",
        updatedAt = createdAt, createdAt = createdAt, authorUserId = 7L, authorname = "Ann",
        authorProfileImage = "", content = arrayListOf(Content().apply { itemType = "paragraph" }),
        overridePostMaster = 0, showCategories = 1, showTags = 1, showAuthor = 1, showPublishDate = 1,
        showRelatedPost = 0, relatedTo = "", deletedAt = "", featuredMedia = null, commentStatus = "open",
        parent = "", monetization = null, categories = arrayListOf(Categories(id = "c1", name = "News")),
        isFeatured = false, publishedImmediate = true, publishedDate = createdAt, tags = null,
        mAttributes = null, mAttributesData = null, bookmark = 0
    )

    @Test
    fun storesAndReadsBackPostsCategoriesAndPages() = runBlocking {
        // The database is one per process: other tests' screens may have cached posts in it.
        val database = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Runs on Dispatchers.IO because Room rejects clearAllTables on the main thread. Without
        // this step, leftover rows would break the count of 2 and the single() reads below.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        val dao = database.getDao()

        dao.insertAll(arrayListOf(post("p1", "First", "2024-01-01"), post("p2", "Second", "2024-02-01")))
        // Storing a post again updates its row.
        dao.insertAll(arrayListOf(post("p1", "First, edited", "2024-01-01")))
        dao.purge(arrayListOf(Category("c1", 2, 1, 1, 1, null, "News", "news", "category", "", null, "", 0, "", "", "")))
        dao.deleteAll(arrayListOf(Page("about", "About us", "published", "", 0, 1, 1, 1, "page", "about", "", "", "", "", "", 7L, null, null, false)))

        // The paged posts query of GetAllPostsQuery, run off the main thread as Room requires.
        val posts = withContext(Dispatchers.IO) {
            // Descending created_at puts p2 (2024-02-01) before p1 (2024-01-01). These date
            // strings compare in the same order as text, which is why Second comes first.
            dao.convert(SimpleSQLiteQuery(" SELECT * FROM posts  ORDER BY created_at DESC  LIMIT 20 OFFSET 0 ", arrayOf()))
        }
        assertEquals(listOf("Second", "First, edited"), posts.map { it.title })
        // posts[1] is p1, whose nested categories and content lists must come back with the same
        // name and item type.
        assertEquals("News", posts[1].categories[0].name)
        assertEquals("paragraph", posts[1].content[0].itemType)
        // Three posts were written but only two rows exist, because p1's second write kept a
        // single row.
        assertEquals(2, dao.count2())
        assertEquals("First, edited", dao.queryTagsByName("p1").single().title)
        assertEquals("News", dao.loadFavorites().single().name)
        assertEquals("About us", dao.loadAllEntries().single().title)
    }
}
