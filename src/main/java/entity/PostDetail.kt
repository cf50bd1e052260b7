/*
 * Turns constructor arguments into public fields, renaming some to their column names. Null
 * titles, slugs, descriptions, lists and the featured flag are replaced with "", empty lists or
 * false. Read-only getters then expose the renamed fields under the constructor's names, so both
 * naming schemes reach the same storage. Post and Bookmark extend it and pass their arguments
 * through unchanged.
 */
package entity

import app.lorbevio.android.network.response.AttributesData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.FeaturedMedia
import app.lorbevio.android.network.response.Tags

/**
 * A row of the `post_details` table, and the columns shared with `posts` and `bookmarks`.
 * CommonDaoImpl uses the column names (postId, parentId, overridePostMasterSettings ...); the
 * repositories build posts with the parameter names below and read the short names (id, parent,
 * featured, profileImage ...).
 */
open class PostDetail(
    id: String?,
    title: String?,
    @JvmField var status: String?,
    @JvmField var level: Int,
    @JvmField var appId: Int,
    @JvmField var userId: Int,
    @JvmField var clientId: Int,
    @JvmField var type: String?,
    slug: String?,
    description: String?,
    @JvmField var sourceFile: String?,
    @JvmField var excerpt: String?,
    @JvmField var updatedAt: String?,
    @JvmField var createdAt: String?,
    @JvmField var authorUserId: Long,
    authorname: String?,
    @JvmField var authorProfileImage: String?,
    content: List<Content>?,
    overridePostMaster: Int,
    @JvmField var showCategories: Int,
    @JvmField var showTags: Int,
    @JvmField var showAuthor: Int,
    @JvmField var showPublishDate: Int,
    showRelatedPost: Int,
    @JvmField var relatedTo: String?,
    @JvmField var deletedAt: String?,
    @JvmField var featuredMedia: FeaturedMedia?,
    @JvmField var commentStatus: String?,
    parent: String?,
    monetization: List<String>?,
    categories: List<Categories>?,
    isFeatured: Boolean?,
    @JvmField var publishedImmediate: Boolean?,
    publishedDate: String?,
    tags: List<Tags>?,
    mAttributes: List<String>?,
    mAttributesData: List<AttributesData>?
) {
    /**
     * postId keeps null as given; only the fields below that use an elvis default are never null.
     */
    @JvmField var postId = id
    /**
     * For example, a row with a null title and slug yields title "" and slug "", so string calls
     * on them need no null check.
     */
    @JvmField var title: String = title ?: ""
    @JvmField var slug: String = slug ?: ""
    @JvmField var description: String = description ?: ""
    @JvmField var authorName = authorname
    /**
     * Each null list becomes a new ArrayList, so two posts built from nulls do not share one list.
     */
    @JvmField var content: List<Content> = content ?: ArrayList()
    @JvmField var overridePostMasterSettings = overridePostMaster
    @JvmField var showRelatedPosts = showRelatedPost
    @JvmField var parentId = parent
    @JvmField var monetization: List<String> = monetization ?: ArrayList()
    @JvmField var categories: List<Categories> = categories ?: ArrayList()
    /**
     * A null isFeatured becomes false, which is what featured then returns.
     */
    @JvmField var isFeatured: Boolean = isFeatured ?: false
    @JvmField var publishedAt = publishedDate
    @JvmField var tags: List<Tags> = tags ?: ArrayList()
    @JvmField var attributes: List<String> = mAttributes ?: ArrayList()
    @JvmField var attributesData: List<AttributesData> = mAttributesData ?: ArrayList()

    /**
     * These getters read the renamed fields on every call, so a later assignment to postId,
     * parentId or the others is seen through id, parent and the rest.
     */
    val id get() = postId
    val parent get() = parentId
    val profileImage get() = authorProfileImage
    val featured get() = isFeatured
    val overridePostMaster get() = overridePostMasterSettings
    val showRelatedPost get() = showRelatedPosts
    val mAttributesData get() = attributesData
}
