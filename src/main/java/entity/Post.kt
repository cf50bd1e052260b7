/*
 * The posts-table counterpart of Bookmark: it forwards every column to PostDetail unchanged,
 * inheriting its null defaults and column-named fields, and adds one field of its own, the
 * bookmark flag. Because Post and Bookmark both extend PostDetail, code that takes a PostDetail
 * accepts either.
 */
package entity

import app.lorbevio.android.network.response.AttributesData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.FeaturedMedia
import app.lorbevio.android.network.response.Tags

/** A row of the `posts` table: a post detail with its bookmark flag (1 when bookmarked). */
class Post(
    id: String?,
    title: String?,
    status: String?,
    level: Int,
    appId: Int,
    userId: Int,
    clientId: Int,
    type: String?,
    slug: String?,
    description: String?,
    sourceFile: String?,
    excerpt: String?,
    updatedAt: String?,
    createdAt: String?,
    authorUserId: Long,
    authorname: String?,
    authorProfileImage: String?,
    content: List<Content>?,
    overridePostMaster: Int,
    showCategories: Int,
    showTags: Int,
    showAuthor: Int,
    showPublishDate: Int,
    showRelatedPost: Int,
    relatedTo: String?,
    deletedAt: String?,
    featuredMedia: FeaturedMedia?,
    commentStatus: String?,
    parent: String?,
    monetization: List<String>?,
    categories: List<Categories>?,
    isFeatured: Boolean?,
    publishedImmediate: Boolean?,
    publishedDate: String?,
    tags: List<Tags>?,
    mAttributes: List<String>?,
    mAttributesData: List<AttributesData>?,
    bookmark: Int?
) : PostDetail(id, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt, createdAt, authorUserId, authorname, authorProfileImage, content, overridePostMaster, showCategories, showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo, deletedAt, featuredMedia, commentStatus, parent, monetization, categories, isFeatured, publishedImmediate, publishedDate, tags, mAttributes, mAttributesData) {
    /**
     * Kept exactly as passed, so a null bookmark argument leaves isBookmarked null rather than 0,
     * and a check against 1 treats both alike.
     */
    @JvmField var isBookmarked: Int? = bookmark
}
