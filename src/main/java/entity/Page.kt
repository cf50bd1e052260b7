package entity

import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.Content

/**
 * A row of the `pages` table. CommonDaoImpl reads and writes the fields by their column names
 * (pageId, parentId, sourceFile); the repositories use the short names (id, parent, source).
 */
class Page(
    id: String?,
    @JvmField var title: String?,
    @JvmField var status: String?,
    parent: String?,
    @JvmField var level: Int,
    @JvmField var appId: Int,
    @JvmField var userId: Int,
    @JvmField var clientId: Int,
    @JvmField var type: String?,
    @JvmField var slug: String?,
    @JvmField var description: String?,
    source: String?,
    @JvmField var excerpt: String?,
    @JvmField var updatedAt: String?,
    @JvmField var createdAt: String?,
    @JvmField var authorUserId: Long,
    @JvmField var authorData: AuthorData?,
    content: List<Content>?,
    isFeatured: Boolean?
) {
    /**
     * Column-named fields for the DAO. The id, parent and source getters below only read them, so
     * writes must use these names.
     */
    @JvmField var pageId = id
    @JvmField var parentId = parent
    @JvmField var sourceFile = source
    /**
     * Null content and isFeatured become an empty list and false.
     */
    @JvmField var content: List<Content> = content ?: ArrayList()
    @JvmField var isFeatured: Boolean = isFeatured ?: false

    val id get() = pageId
    val parent get() = parentId
    val source get() = sourceFile
}
