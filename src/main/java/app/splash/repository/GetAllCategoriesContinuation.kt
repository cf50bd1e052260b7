/*
 * Fetches the category list for a master token, taking it from the network or from the offline
 * store. When the network counts as available, the API response is returned unchanged. In demo
 * mode it is first mapped into Category entities and passed to the DAO's purge. When offline, demo
 * mode reads loadFavorites from the store and maps each row back into the response type. Outside
 * demo mode, or when the store yields nothing, the result is null.
 */
package app.splash.repository

import app.lorbevio.android.network.response.Categories
import entity.Category
import settings.AppConfig

suspend fun SplashRepository.getAllCategories(
    amsToken: String
): List<Categories>? {
    val headers = commonHeaders()
    // The token is added on top of the shared headers from commonHeaders and replaces any
    // AmsMasterToken entry already in that map.
    headers["AmsMasterToken"] = amsToken

    // Without a connectivity checker the network is assumed to be available
    return if (connectivityChecker?.isNetworkAvailable() != false) {
        val response = splashApiService.getCategories(headers)

        // Nullable response fields become non-null defaults for the entity: missing text turns
        // into an empty string and missing numbers into 0. For example, a category with no count
        // is kept with count 0. The content and image fields pass through as they are.
        val list: List<Category> =
            response.map { categories ->
            Category(
                id = categories.id ?: "",
                count = categories.count ?: 0,
                appId = categories.appId ?: 0,
                userId = categories.userId ?: 0,
                clientId = categories.clientId ?: 0,
                content = categories.content,
                name = categories.name ?: "",
                slug = categories.slug ?: "",
                taxonomy = categories.taxonomy ?: "",
                parent = categories.parent ?: "",
                image = categories.image,
                source = categories.sourceFile ?: "",
                level = categories.level ?: 0,
                deletedAt = categories.deletedAt ?: "",
                updatedAt = categories.updatedAt ?: "",
                createdAt = categories.createdAt ?: ""
            )
        }

        // The mapped list is built on every online call but only reaches the DAO in demo mode; an
        // ArrayList copy of it is what purge receives.
        if (demoMode)
            offlineStore?.getDao()?.purge(ArrayList(list))
        response
    } else {
        if (demoMode) {
            // A null result, whether from a missing offlineStore, a missing DAO or the query
            // itself, ends in null rather than an empty list.
            val list = offlineStore?.getDao()?.loadFavorites()
            if (list != null) {
                AppConfig.mainApiUrl
                AppConfig.logMessage("Response 228 -------- $list")
                list.map { c ->
                    Categories(
                        id = c.id,
                        count = c.count,
                        appId = c.appId,
                        userId = c.userId,
                        clientId = c.clientId,
                        content = c.content,
                        name = c.name,
                        slug = c.slug,
                        taxonomy = c.taxonomy,
                        parent = c.parent,
                        image = c.image,
                        sourceFile = c.source,
                        level = c.level,
                        deletedAt = c.deletedAt,
                        updatedAt = c.updatedAt,
                        createdAt = c.createdAt
                    )
                }
            } else null
        } else
            null
    }
}
