package app.storage

import entity.Attribute
import entity.Bookmark
import entity.Category
import entity.Page
import entity.PageDetail
import entity.Post
import entity.PostDetail
import entity.Tag
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Every method suspends except convert, so the raw posts query can be called outside a
 * coroutine. The bulk methods take untyped ArrayList<*> and return Any, so callers must cast their
 * results; each writes its list to the table of the list's element type (see ListWriter).
 */
interface LocalStore {
    suspend fun saveAll(items: List<Attribute>)
    suspend fun loadAll(): List<Bookmark>
    fun convert(query: SupportSQLiteQuery): ArrayList<Post>
    suspend fun updateAll(items: ArrayList<*>): Any
    suspend fun insertAll(items: ArrayList<*>): Any
    suspend fun removeAll(items: ArrayList<*>): Any
    suspend fun syncWith(items: ArrayList<*>): Any
    suspend fun purge(items: ArrayList<*>): Any
    suspend fun deleteAll(items: ArrayList<*>): Any
    suspend fun loadTags(): List<Post>
    suspend fun count2(): Int
    suspend fun queryByKey(key: String): List<Page>
    suspend fun queryTagsByName(name: String): List<Post>
    suspend fun loadFavorites(): List<Category>
    suspend fun queryPage(limit: Int, offset: Int, search: String): List<Tag>
    suspend fun loadByIds(ids: ArrayList<String>): List<Post>
    suspend fun saveItem(item: PageDetail)
    suspend fun saveTag(tag: PostDetail)
    suspend fun loadTagsByKey(query: String): List<@JvmSuppressWildcards PostDetail>
    suspend fun loadItemsByKey(query: String): List<PageDetail>
    suspend fun searchByTitle(title: String): List<Tag>
    /**
     * Sets is_bookmarked to the given flag on every post whose id is in the list.
     */
    suspend fun deleteByIds(ids: ArrayList<String>, isBookmarked: Int)
    suspend fun loadAllEntries(): List<Page>
    suspend fun loadPending(): List<Attribute>
}
