package app.splash.repository

import app.base.BaseRepository
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.GetAllPostResponse
import app.lorbevio.android.network.response.TagsResponse
import app.lorbevio.network.ApiResult
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils
import app.lorbevio.network.NetworkChecker
import entity.Post
import settings.AppConfig

/**
 * The site's content calls (token, settings, posts, pages, categories, tags, bookmarks), with the
 * Room cache behind them in offline mode.
 */
class SplashRepository(
    apiService: ApiService,
    appDatabase: AppDatabase?,
    networkManager: NetworkChecker?
) : BaseRepository() {

    val api: ApiService = apiService
    /**
     * Returns the same instance as api; offlineStore and connectivityChecker likewise return the
     * fields above them.
     */
    val splashApiService: ApiService get() = api

    /**
     * Null means no cache: bookmark updates return at once and the offline bookmark query yields
     * an empty page.
     */
    val database: AppDatabase? = appDatabase
    val offlineStore: AppDatabase? get() = database

    /**
     * Null counts as online: the offline branch needs this checker to report no network.
     */
    val networkChecker: NetworkChecker? = networkManager
    val connectivityChecker: NetworkChecker? get() = networkChecker

    /** Offline mode: server replies are cached in Room and read back when the network is down. */
    val demoMode: Boolean get() = AppConfig.offlineModeEnabled
    val isOfflineEnabled: Boolean get() = demoMode

    /** The headers every call carries: the site's client id. */
    fun buildHeaders(): HashMap<String, String> = siteHeaders()

    fun commonHeaders(): HashMap<String, String> = siteHeaders()

    /** With the user's "<token_type> <access_token>" when logged in. */
    fun buildHeaders(authorization: String?): HashMap<String, String> =
        siteHeaders().also { putAuthorization(it, authorization) }

    fun buildHeaders(authorization: String?, masterToken: String): HashMap<String, String> =
        buildHeaders(authorization).also { it["AmsMasterToken"] = masterToken }

    /** Marks the posts bookmarked / not bookmarked in the cache only. */
    suspend fun updateBookmarkInOffline(addedIds: ArrayList<String>, removedIds: ArrayList<String>) {
        // Without a database there is nothing to update, so this returns silently.
        val dao = database?.getDao() ?: return
        // Empty id lists are skipped, so the dao is never called with an empty list.
        if (addedIds.isNotEmpty()) dao.deleteByIds(addedIds, 1)
        if (removedIds.isNotEmpty()) dao.deleteByIds(removedIds, 0)
    }

    /** One page of a post list ({endpoint}/: posts, bookmarks ...), the query and the extra filter parameters together. */
    suspend fun getAllPosts(
        authToken: String,
        masterToken: String,
        endPoint: String,
        query: Map<String, String>,
        params: Map<String, String>?
    ): ApiResult<GetAllPostResponse> = safeApiCall {
        // On a key present in both maps the value from params wins; null params add nothing.
        getAllPostsQuery(authToken, masterToken, endPoint, query + (params ?: emptyMap()), null)
    }

    /** One page of the user's bookmarks; offline, the cached posts of [idList]. */
    suspend fun getAllBookmarkedPosts(
        authToken: String,
        UUID: String,
        identifierPath: String,
        query: Map<String, String>,
        idList: ArrayList<String>
    ): ApiResult<GetAllPostResponse> = safeApiCall {
        // The cache is read only when the checker reports no network and offline mode is on;
        // otherwise the server is asked.
        if (networkChecker?.isNetworkAvailable() == false && demoMode) {
            val posts = database?.getDao()?.loadByIds(idList).orEmpty()
            GetAllPostResponse().apply {
                listposts = ArrayList(posts.map { mapPostToResponse(it) })
                // The count of cached posts found, not a server total.
                postCount = posts.size
            }
        } else {
            // UUID and identifierPath fill the master-token and endpoint slots of the query.
            getAllPostsQuery(authToken, UUID, identifierPath, query, null)
        }
    }

    suspend fun getAllTags(token: String, query: Map<String, String>): ApiResult<TagsResponse> =
        safeApiCall { getAllTagsQuery(token, query) }

    /** A cached post as the server's reply shape. */
    fun mapPostToResponse(post: Post): GetAllPagesResponseList {
        // Only id, name and image are set on the author; its other fields keep their defaults.
        val authorData = AuthorData()
        authorData.id = post.authorUserId.toString()
        authorData.name = post.authorName
        authorData.profileImage = post.profileImage
        // The lists are copied into new ArrayLists, and a null id becomes "".
        return GetAllPagesResponseList(
            deletedAt = post.deletedAt, appId = post.appId, userId = post.userId, clientId = post.clientId,
            type = post.type, title = post.title, slug = post.slug, description = post.description,
            content = ArrayList(post.content), excerpt = post.excerpt, featuredMedia = post.featuredMedia,
            sourceFile = post.sourceFile, commentStatus = post.commentStatus, parent = post.parent,
            status = post.status, level = post.level, monetization = ArrayList(post.monetization),
            updatedAt = post.updatedAt, createdAt = post.createdAt, authorUserId = post.authorUserId,
            relatedTo = post.relatedTo, showAuthor = post.showAuthor, showCategories = post.showCategories,
            showTags = post.showTags, showRelatedPost = post.showRelatedPost, showPublishDate = post.showPublishDate,
            authorData = authorData, overridePostMaster = post.overridePostMaster, id = post.id.orEmpty(),
            categories = ArrayList(post.categories), isFeatured = post.featured,
            publishedImmediate = post.publishedImmediate, publishedAt = post.publishedAt,
            tags = ArrayList(post.tags), attributes = ArrayList(post.attributes),
            attributesData = ArrayList(post.attributesData), isBookmarked = post.isBookmarked
        )
    }

    /**
     * A new map on every call, so callers can add headers without touching other requests.
     */
    private fun siteHeaders(): HashMap<String, String> = hashMapOf(
        "AmsClientID" to AppUtils.senderId,
        "Accept" to "application/json"
    )

    /**
     * Shared with LoginRepository so both send Authorization under the same rule.
     */
    companion object {
        /** Adds Authorization unless the value is empty or the "null null" of a logged-out user. */
        fun putAuthorization(headers: MutableMap<String, String>, authorization: String?) {
            val value = authorization?.trim().orEmpty()
            // Example: "null null" and "0" are skipped, "Bearer abc" is sent; the value is trimmed
            // first.
            if (value.isNotEmpty() && value != "0" && !value.startsWith("null")) headers["Authorization"] = value
        }
    }
}
