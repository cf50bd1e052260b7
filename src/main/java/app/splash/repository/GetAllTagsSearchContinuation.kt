/*
 * Searches tags for a master token and returns a plain list. Online, the whole query map goes to
 * fetchTags and the result is returned as is. In demo mode that result is also mapped to Tag
 * entities and passed to the DAO's removeAll. Offline in demo mode, only the "search" entry is
 * used, matched through the DAO's searchByTitle, so the other map entries have no effect there.
 */
package app.splash.repository

import app.lorbevio.android.network.response.Tags
import entity.Tag

suspend fun SplashRepository.getAllTagsSearch(
    amsToken: String,
    searchQuery: Map<String, String>
): List<Tags> {

    val headers = commonHeaders()
    headers["AmsMasterToken"] = amsToken
    // Without a connectivity checker the network is assumed to be available
    return if (connectivityChecker?.isNetworkAvailable() != false) {
        val tags = splashApiService.fetchTags(headers, searchQuery)
        if (demoMode)
            // Null fields become an empty string or 0 before the entities reach the DAO; for
            // example, a tag with a null count is passed with count 0.
            offlineStore?.getDao()?.removeAll(
                ArrayList(tags.map { t->
                    Tag(
                        id = t.id ?: "",
                        count = t.count ?: 0,
                        appId = t.appId ?: 0,
                        userId = t.userId ?: 0,
                        clientId = t.clientId ?: 0,
                        description = t.description ?: "",
                        name = t.name ?: "",
                        slug = t.slug ?: "",
                        taxonomy = t.taxonomy ?: "",
                        deletedAt = t.deletedAt ?: "",
                        updatedAt = t.updatedAt ?: "",
                        createdAt = t.createdAt ?: ""
                    )
                })
            )
        tags
    } else {
        if (demoMode) {

            // A missing "search" key searches with an empty string. A null anywhere in the chain
            // (no store, no DAO or no result) returns an empty list.
            offlineStore?.getDao()?.searchByTitle(searchQuery["search"] ?: "")?.map { h ->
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
            }?:emptyList()
        } else
            emptyList()
    }

}
