package app.storage

import app.model.Attribute
import app.model.Bookmark
import app.model.Category
import app.model.Page
import app.model.PageDetail
import app.model.Post
import app.model.PostDetail
import app.model.Tag
import app.settings.ThemeSettings

/**
 * Every method suspends except convert and syncWith, so those two can be called outside a
 * coroutine. The bulk methods take untyped ArrayList<*> and return Any, so callers must cast their
 * results.
 */
interface LocalStore {
    suspend fun saveAll(items: List<Attribute>)
    suspend fun loadAll(): List<Bookmark>
    fun convert(items: ThemeSettings): ArrayList<*>
    suspend fun updateAll(items: ArrayList<*>): Any
    suspend fun insertAll(items: ArrayList<*>): Any
    suspend fun removeAll(items: ArrayList<*>): Any
    fun syncWith(items: ArrayList<*>, user: SyncTarget): Any
    suspend fun purge(items: ArrayList<*>): Any
    suspend fun deleteAll(items: ArrayList<*>): Any
    suspend fun loadTags(): List<PostDetail>
    suspend fun count2(): Int
    suspend fun queryByKey(key: String): List<PageDetail>
    suspend fun queryTagsByName(name: String): List<Tag>
    suspend fun loadFavorites(): List<PageDetail>
    suspend fun queryPage(offset: Int, limit: Int, query: String): List<Tag>
    suspend fun loadById(ids: ArrayList<String>): List<PostDetail>
    suspend fun saveItem(item: Page)
    suspend fun saveTag(tag: Post)
    suspend fun loadTagsByKey(query: String): List<Page>
    suspend fun loadItemsByKey(query: String): List<Post>
    suspend fun searchByTitle(title: String): List<PostDetail>
    /**
     * The ids arrive as a list of strings, but itemIds is a single Int.
     */
    suspend fun deleteByIds(tagIds: ArrayList<String>, itemIds: Int)
    suspend fun loadAllEntries(): List<Attribute>
    suspend fun loadPending(): List<Category>
}
