/*
 * A plain holder whose fields keep the column names directly (pageId, parentId, sourceFile),
 * unlike Page, and which offers no short-name getters.
 */
package entity

import app.lorbevio.android.network.response.Content

/** A row of the `page_details` table: a page with its author's name and picture. */
class PageDetail(
    @JvmField var pageId: String?,
    @JvmField var title: String?,
    @JvmField var status: String?,
    @JvmField var parentId: String?,
    @JvmField var level: Int,
    @JvmField var appId: Int,
    @JvmField var userId: Int,
    @JvmField var clientId: Int,
    @JvmField var type: String?,
    @JvmField var slug: String?,
    @JvmField var description: String?,
    @JvmField var sourceFile: String?,
    @JvmField var excerpt: String?,
    @JvmField var updatedAt: String?,
    @JvmField var createdAt: String?,
    @JvmField var authorUserId: Long,
    @JvmField var authorName: String?,
    @JvmField var authorProfileImage: String?,
    content: List<Content>?,
    @JvmField var isFeatured: Boolean
) {
    /**
     * A null content list is replaced by a new empty list so readers can iterate without a null
     * check; every other field keeps the value passed in.
     */
    @JvmField var content: List<Content> = content ?: ArrayList()
}
