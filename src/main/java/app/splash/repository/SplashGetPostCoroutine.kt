/*
 * Loads one post by id, either from the local database or from the API. When networkChecker
 * reports no connection, the result is null outside demo mode; in demo mode, queryTagsByName is
 * tried first and loadTagsByKey second. The first cached row is then rebuilt into a
 * GetAllPagesResponseList, with an AuthorData carrying only the id and profile image. When online,
 * the getPostById response is returned unchanged, and in demo mode it is first converted to a
 * PostDetail and saved through saveTag.
 */
package app.splash.repository

import app.lorbevio.android.network.response.AttributesData
import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.FeaturedMedia
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.Tags
import app.post.PostDetail

class SplashGetPostCoroutine(
    private val repository: SplashRepository,
    private val masterToken: String,
    private val postId: String
) {

    suspend operator fun invoke(): GetAllPagesResponseList? {
        val headers = repository.buildHeaders()
        // The master token goes into the header map used by the online request; the offline
        // branches never read it.
        headers["AmsMasterToken"] = masterToken
        // Without a connection the post is served from the local cache
        if (repository.networkChecker?.isNetworkAvailable() == false) {
            // Offline outside demo mode gives null, unlike the empty response returned further
            // down when nothing is cached in demo mode.
            if (!repository.demoMode) return null
            // A null database or DAO gives null here, which counts as empty, so control moves on
            // to the second lookup.
            val cachedPostResponse = repository.database?.getDao()?.queryTagsByName(postId)
            if (!cachedPostResponse.isNullOrEmpty()) {
                // Only the first matching row is used; any further rows are ignored.
                return cachedPostResponse.firstOrNull()
                    ?.let { cachedPost ->
                        val authorData = AuthorData()
                        authorData.id = cachedPost.authorUserId.toString()
                        authorData.profileImage = cachedPost.profileImage
                        // Arguments are positional, so their order must match the
                        // GetAllPagesResponseList constructor; the nulls fill fields that the
                        // cached row does not supply.
                        GetAllPagesResponseList(
                            cachedPost.deletedAt, cachedPost.appId,
                            cachedPost.userId, cachedPost.clientId,
                            cachedPost.type, cachedPost.title,
                            cachedPost.slug, cachedPost.description,
                            cachedPost.content as ArrayList<Content>, cachedPost.excerpt,
                            null, cachedPost.featuredMedia,
                            cachedPost.sourceFile, cachedPost.commentStatus,
                            cachedPost.parent, cachedPost.status, cachedPost.level,
                            null, cachedPost.updatedAt, cachedPost.createdAt,
                            null, null, cachedPost.authorUserId, cachedPost.relatedTo,
                            cachedPost.showAuthor, cachedPost.showCategories,
                            cachedPost.showTags, cachedPost.showRelatedPost,
                            cachedPost.showPublishDate, authorData,
                            cachedPost.overridePostMaster, cachedPost.id.orEmpty(),
                            cachedPost.categories as ArrayList<Categories>, cachedPost.featured,
                            cachedPost.publishedImmediate, cachedPost.publishedAt,
                            cachedPost.tags as ArrayList<Tags>, cachedPost.attributes as ArrayList<String>,
                            cachedPost.attributesData as ArrayList<AttributesData>, null
                        )

                    }
            }
            // Second lookup, reached only when the first found nothing.
            val cachedPost = repository.database?.getDao()?.loadTagsByKey(postId)
            // An empty response object, rather than null, tells the caller that demo mode is on
            // but nothing is cached.
            if (cachedPost.isNullOrEmpty()) return GetAllPagesResponseList()
            return cachedPost.firstOrNull()
                ?.let { post ->
                    val authorData = AuthorData()
                    authorData.id = post.authorUserId.toString()
                    authorData.profileImage = post.profileImage
                    // Same positional mapping as the first branch; any change to the constructor
                    // must be made in both places.
                    GetAllPagesResponseList(
                        post.deletedAt, post.appId, post.userId, post.clientId,
                        post.type, post.title, post.slug, post.description,
                        post.content as ArrayList<Content>, post.excerpt, null, post.featuredMedia,
                        post.sourceFile, post.commentStatus, post.parent,
                        post.status, post.level, null, post.updatedAt,
                        post.createdAt, null, null, post.authorUserId,
                        post.relatedTo, post.showAuthor, post.showCategories,
                        post.showTags, post.showRelatedPost, post.showPublishDate,
                        authorData, post.overridePostMaster, post.id.orEmpty(),
                        post.categories as ArrayList<Categories>, post.featured, post.publishedImmediate,
                        post.publishedAt, post.tags as ArrayList<Tags>, post.attributes as ArrayList<String>,
                        post.attributesData as ArrayList<AttributesData>, null
                    )

                }
        }
        // Online path: the response is returned as received, whether or not it was also cached.
        return repository.api.getPostById(headers, postId).let { response ->
            if (repository.demoMode) {
                // Nullable response fields are replaced with defaults ("" for text, 0 for numbers,
                // a new FeaturedMedia, an empty list for attributesData), and an empty mutable
                // list fills the slot after parent.
                val tempPostDetail = PostDetail(
                    response.id.orEmpty(), response.title.orEmpty(),
                    response.status.orEmpty(), response.level ?: 0,
                    response.appId ?: 0, response.userId ?: 0,
                    response.clientId ?: 0, response.type.orEmpty(),
                    response.slug.orEmpty(), response.description.orEmpty(),
                    response.sourceFile.orEmpty(), response.excerpt.orEmpty(),
                    response.updatedAt.orEmpty(), response.createdAt.orEmpty(),
                    response.authorUserId ?: 0.toLong(),
                    response.authorData?.name.orEmpty(),
                    response.authorData?.profileImage.orEmpty(),
                    response.content, response.overridePostMaster ?: 0,
                    response.showCategories ?: 0, response.showTags ?: 0,
                    response.showAuthor ?: 0, response.showPublishDate ?: 0,
                    response.showRelatedPost ?: 0, response.relatedTo.orEmpty(),
                    response.deletedAt.orEmpty(),
                    response.featuredMedia
                        ?: FeaturedMedia(),
                    response.commentStatus.orEmpty(),
                    response.parent.orEmpty(),
                    mutableListOf(), response.categories, response.isFeatured,
                    response.publishedImmediate, response.publishedAt.orEmpty(),
                    response.tags, response.attributes,
                    response.attributesData
                        ?: arrayListOf()
                )
                // Saving happens before the response is returned; with a null database or DAO
                // nothing is stored.
                repository.database?.getDao()?.saveTag(tempPostDetail)
            }
            response
        }
    }
}
