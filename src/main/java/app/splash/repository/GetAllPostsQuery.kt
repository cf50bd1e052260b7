/*
 * Fetches a page of posts for the given type, from the API when a connection is reported and
 * otherwise from the local posts table. Offline, the request params become an SQL query with
 * filters, search, sort and paging, and the rows are mapped into a GetAllPostResponse that is
 * returned directly. Online with offline mode off, the API response is returned as is. With
 * offline mode on, its posts and attributes are converted into entities and stored first, except
 * for bookmark types.
 */
package app.splash.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.lorbevio.android.network.response.Attributes
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.GetAllPostResponse
import app.lorbevio.android.network.response.Values
import callback.PostsCallback
import entity.Attribute
import entity.Post
import logging.AppLogger
import java.util.ArrayList
import java.util.regex.Pattern

internal suspend fun SplashRepository.getAllPostsQuery(
    url: String,
    amsMasterToken: String,
    type: String,
    params: Map<String, String>,
    callback: PostsCallback?
): GetAllPostResponse {
    // The master token is added after buildHeaders, so it replaces any header of the same name.
    val headers = buildHeaders(url)
    headers["AmsMasterToken"] = amsMasterToken

    // With no network checker the call counts as online, so the API is tried.
    val networkConnected = networkChecker?.isNetworkAvailable() ?: true

    val result = if (networkConnected) {
        val response = api.getPostsByEndpoint(type, headers, params)
        // With offline mode off nothing is cached, so the persistence steps at the end are
        // skipped.
        if (!isOfflineEnabled) return response
        response
    } else {
        // Offline: read the cached posts using the request's paging, sorting, filters and search
        val limit = params["limit"]?.toInt()
        val skip = params["skip"]?.toInt()
        val search = params["search"] ?: ""

        // Matches keys such as filter[category], and group 1 is the text inside the brackets. The
        // lazy match makes filter[a][b] yield "a".
        val categoryPattern = Pattern.compile("filter\\[(.+?)\\]")
        // A missing limit or skip gives a page of 20 starting at 0. A non-numeric value makes
        // toInt throw NumberFormatException.
        val pageSize = params["limit"]?.toInt() ?: 20
        val offset = params["skip"]?.toInt() ?: 0
        // Any sorting value other than asc or featured, including none, sorts newest first.
        val sortOrder = when (params["sorting"] ?: "desc") {
            "asc" -> "created_at ASC "
            "featured" -> "is_featured DESC "
            else -> "created_at DESC "
        }

        var categoryFilter: List<String> = ArrayList()
        var tagFilter: List<String> = ArrayList()
        val attributeFilters = ArrayList<String>()

        for ((key, value) in params) {
            val matcher = categoryPattern.matcher(key)
            if (!matcher.find(0)) continue
            val name = matcher.group(1)
            // Values are split on commas and trimmed, so "news, sport" becomes [news, sport]. An
            // empty value gives one empty item, whose LIKE '%%' matches any non-null column.
            val items = value.split(",").map { it.trim() }
            when (name) {
                "category" -> categoryFilter = items
                "post_tag" -> tagFilter = items
                else -> if (items.isNotEmpty()) {
                    // Any other bracket name is treated as an attribute filter. For example,
                    // filter[color]=red,blue gives (attributes_data LIKE '%red%' OR
                    // attributes_data LIKE '%blue%').
                    val clause = "(" + items.joinToString(" OR ") { "attributes_data LIKE '%$it%'" } + ")"
                    attributeFilters.add(clause)
                }
            }
        }

        // Category items [news, sport] yield (categories LIKE '%news%' OR categories LIKE
        // '%sport%'). Tags follow the same pattern on the tags column.
        val categoryClause = if (categoryFilter.isNotEmpty()) "(${ categoryFilter.joinToString(" OR ") { "categories LIKE '%$it%'" } })" else null
        val tagClause = if (tagFilter.isNotEmpty()) "(${ tagFilter.joinToString(" OR ") { "tags LIKE '%$it%'" } })" else null
        // Items within one attribute filter are ORed, but separate attribute filters must all
        // match, so their clauses are joined with AND.
        val attrClause = if (attributeFilters.isNotEmpty()) "(${ attributeFilters.joinToString(" AND ") { it } })" else null

        val filters = ArrayList<String>()
        if (!categoryClause.isNullOrEmpty()) filters.add(categoryClause)
        if (!tagClause.isNullOrEmpty()) filters.add(tagClause)
        if (!attrClause.isNullOrEmpty()) filters.add(attrClause)
        // The six ? placeholders, one per searched column, are filled by searchArgs, so the search
        // term is bound as an argument.
        if (search.isNotEmpty()) {
            filters.add(
                "(title" +
                    " LIKE ? OR description" +
                    " LIKE ? OR content" +
                    " LIKE ?  OR categories" +
                    " LIKE ? OR tags" +
                    " LIKE ?  OR attributes_data" +
                    " LIKE ? )"
            )
        }
        // One argument for each LIKE placeholder of the search clause
        val searchArgs: Array<Any?> = if (search.isNotEmpty()) Array(6) { "%$search%" } else arrayOf()

        // All filter groups are ANDed together. With no filters and no search, the WHERE part is
        // left out.
        val whereClause = filters.joinToString(" AND ")
        val query = if (whereClause.isNotEmpty()) {
            (" SELECT * FROM posts  WHERE (" + whereClause + ") " +

                " ORDER BY " + sortOrder + " LIMIT " + pageSize + " OFFSET " + offset + " ").trimIndent()
        } else {
            (" SELECT * FROM posts  ORDER BY " + sortOrder + " LIMIT " + pageSize + " OFFSET " + offset + " ").trimIndent()
        }

        // Each read yields null when there is no database, which leaves listposts or attributes
        // unset on the response.
        val posts = database?.getDao()?.convert(SimpleSQLiteQuery(query, searchArgs))
        val storedAttributes = database?.getDao()?.loadPending()
        val postCount = database?.getDao()?.count2()

        val postItems = ArrayList<Post>()
        val responseItems = ArrayList<GetAllPagesResponseList>()
        val response = GetAllPostResponse()
        if (posts != null) {
            AppLogger.log("size of new Post list is --------" + posts.size)
            // LIKE on the stored columns can also match text outside the visible fields, so rows
            // are filtered again, case-insensitively. Of the content items, only paragraph,
            // heading and title are checked.
            if (search.isNotEmpty() && posts.size > 0) {
                // Keep posts whose title, description, slug, content, tags, categories or attributes match the search
                val matches = posts.filter { post ->
                    post.title.contains(search, true) ||
                        post.description.contains(search, true) ||
                        post.slug.contains(search, true) ||
                        post.content.any { content ->
                            when (content.itemType) {
                                "paragraph" -> content.value?.paragraph?.text?.contains(search, true) == true
                                "heading" -> content.value?.heading?.text?.contains(search, true) == true
                                "title" -> content.value?.title?.text?.contains(search, true) == true
                                else -> false
                            }
                        } ||
                        post.tags.any { it.name?.contains(search, true) == true } ||
                        post.categories.any { it.name?.contains(search, true) == true } ||
                        post.mAttributesData.any { it.label?.contains(search, true) == true } ||
                        post.mAttributesData.any { data -> data.terms.any { it.label?.contains(search, true) == true } }
                }
                for (post in matches) {
                    responseItems.add(mapPostToResponse(post))
                }
            } else if (callback != null) {
                // With a callback and no search, the page query result is not used here. The list
                // comes from loadTags instead, in reversed order.
                val allPosts = database?.getDao()?.loadTags()
                if (allPosts != null) {
                    for (post in allPosts) {
                        responseItems.add(mapPostToResponse(post))
                    }
                    responseItems.reverse()
                }
            } else {
                // Without a search or a callback, the SQL page is mapped in query order.
                postItems.addAll(posts)
                for (post in postItems) {
                    responseItems.add(mapPostToResponse(post))
                }
            }
            response.listposts = responseItems
        }

        if (storedAttributes != null) {
            val attributeList = ArrayList<Attributes>()
            for (attribute in storedAttributes) {
                // The cast needs the stored values to be an ArrayList at runtime, or a
                // ClassCastException is thrown.
                attributeList.add(
                    Attributes(attribute.id, attribute.label, attribute.iconName, attribute.values as ArrayList<Values>)
                )
            }
            response.attributes = attributeList
        }

        // Without a search, the count is the total from count2, which can cover more than this
        // page. With a search, it is the number of posts left after filtering, so it is at most
        // one page.
        if (search.isEmpty()) {
            response.postCount = postCount ?: 0
        } else {
            response.postCount = response.listposts?.size ?: 0
        }
        return response
    }

    val posts = ArrayList<Post>()
    val attributes = ArrayList<Attribute>()

    // Null scalar fields default to "" or 0 so every Post can be built. List fields pass through
    // unchanged, except attributesData, which defaults to an empty list.
    result.listposts?.forEach { item ->
        posts.add(
            Post(
                id = item.id ?: "",
                title = item.title ?: "",
                status = item.status ?: "",
                level = item.level ?: 0,
                appId = item.appId ?: 0,
                userId = item.userId ?: 0,
                clientId = item.clientId ?: 0,
                type = item.type ?: "",
                slug = item.slug ?: "",
                description = item.description ?: "",
                sourceFile = item.sourceFile ?: "",
                excerpt = item.excerpt ?: "",
                updatedAt = item.updatedAt ?: "",
                createdAt = item.createdAt ?: "",
                authorUserId = item.authorUserId ?: 0L,
                authorname = item.authorData?.name ?: "",
                authorProfileImage = item.authorData?.profileImage ?: "",
                content = item.content,
                overridePostMaster = item.overridePostMaster ?: 0,
                showCategories = item.showCategories ?: 0,
                showTags = item.showTags ?: 0,
                showAuthor = item.showAuthor ?: 0,
                showPublishDate = item.showPublishDate ?: 0,
                showRelatedPost = item.showRelatedPost ?: 0,
                relatedTo = item.relatedTo ?: "",
                deletedAt = item.deletedAt,
                featuredMedia = item.featuredMedia,
                commentStatus = item.commentStatus,
                parent = item.parent,
                monetization = item.monetization,
                categories = item.categories,
                isFeatured = item.isFeatured,
                publishedImmediate = item.publishedImmediate,
                publishedDate = item.publishedAt,
                tags = item.tags,
                mAttributes = item.attributes,
                mAttributesData = item.attributesData ?: ArrayList(),
                bookmark = item.isBookmarked ?: 0
            )
        )
    }

    result.attributes.forEach { item ->
        attributes.add(
            Attribute(item.id ?: "", item.label, item.icon_name, item.values)
        )
    }

    // Bookmark requests are returned without writing posts or attributes.
    if (type.contains("bookmarks")) return result

    // Posts are stored before attributes. Without a database both writes are skipped, and the
    // response is still returned.
    database?.getDao()?.insertAll(posts)
    val dao = database?.getDao() ?: return result
    dao.saveAll(attributes)
    return result
}
