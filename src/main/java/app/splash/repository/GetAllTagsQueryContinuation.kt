/*
 * Runs a tag query whose parameters come in a string map and returns a TagsResponse wrapper.
 * Online, the map goes to the API unchanged. In demo mode the tag list inside the response is
 * converted to Tag entities and passed to the DAO's removeAll before the response is returned.
 * Offline in demo mode, the same map drives a paged, searched read from the offline store on the
 * IO dispatcher, and the rows are wrapped in a new TagsResponse. Otherwise an empty TagsResponse
 * is returned.
 */
package app.splash.repository

import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.network.response.TagsResponse
import entity.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppConfig

suspend fun SplashRepository.getAllTagsQuery(
    amsToken: String,
    map: Map<String, String>
): TagsResponse {
    val headers = commonHeaders()
    headers["AmsMasterToken"] = amsToken

    // Without a connectivity checker the network is assumed to be available
    return if (connectivityChecker?.isNetworkAvailable() != false) {
        val response = splashApiService.fetchTagsResponse(headers, map)
        // tagsList may be null, in which case list is null and the DAO is never called. Each
        // present tag gets an empty string or 0 in place of null fields.
        val list = response.tagsList?.map { tags ->
                Tag(
                    id = tags.id ?: "",
                    count = tags.count ?: 0,
                    appId = tags.appId ?: 0,
                    userId = tags.userId ?: 0,
                    clientId = tags.clientId ?: 0,
                    description = tags.description ?: "",
                    name = tags.name  ?: "",
                    slug = tags.slug ?: "",
                    taxonomy = tags.taxonomy ?: "",
                    deletedAt = tags.deletedAt ?: "",
                    updatedAt = tags.updatedAt ?: "",
                    createdAt = tags.createdAt ?: ""
                )
            }
        if (demoMode)
            list?.let { offlineStore?.getDao()?.removeAll(ArrayList(it)) }

        response
    } else {
        if (demoMode) {
            // Only the offline store read is moved to Dispatchers.IO; the network call above runs
            // in whatever context this function was called from.
            withContext(Dispatchers.IO) {
                // Missing keys fall back to limit 100, skip 0 and an empty search, so an empty map
                // reads the first 100 rows. A map of {"limit":"20","skip":"40"} gives limit 20 and
                // skip 40. A present value that is not a decimal integer makes toInt throw
                // NumberFormatException.
                val limit = map["limit"]?.toInt() ?: 100
                val skip = map["skip"]?.toInt() ?: 0
                val search = map["search"] ?: ""

                val list = offlineStore?.getDao()?.queryPage(limit, skip, search)
                AppConfig.mainApiUrl
                AppConfig.logMessage("Response 346-------- $list")
                if (list != null) {
                    val list1 = list.map { h ->
                            Tags(
                                id = h.id,
                                count = h.count,
                                appId = h.appId,
                                userId = h.userId,
                                clientId = h.clientId,
                                description = h.description,
                                name = h.name,
                                slug = h.slug,
                                taxonomy = h.taxonomy,
                                deletedAt = h.deletedAt,
                                updatedAt = h.updatedAt,
                                createdAt = h.createdAt
                            )
                        }
                    // A null from the store yields a TagsResponse built with no arguments, the
                    // same result as the non-demo offline case.
                    TagsResponse().apply {
                        tagsList = list1
                    }
                } else TagsResponse()
            }
        } else TagsResponse()
    }

}
