/*
 * Loads every page for a master token, from the API when the network counts as available and from
 * the offline store otherwise. Online, the response list is returned as received. In demo mode
 * each page is first converted into a Page entity, with nulls replaced by defaults, and passed to
 * the DAO's deleteAll. Offline in demo mode, rows from loadAllEntries are converted back into
 * response objects. In every other offline case the result is an empty list, never null.
 */
package app.splash.repository

import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.GetAllPagesResponseList
import entity.Page

suspend fun SplashRepository.getAllPages(amsToken: String): List<GetAllPagesResponseList> {
    val headers = commonHeaders()
    headers["AmsMasterToken"] = amsToken

    // Without a connectivity checker the network is assumed to be available
    return if (connectivityChecker?.isNetworkAvailable() != false) {
        val pages = splashApiService.getPages(headers)
        // The mapping sits inside the demoMode check, so outside demo mode no entities are built.
        // Missing values become an empty string for text, 0 for numbers and a freshly constructed
        // AuthorData for a missing author; content and isFeatured are copied as is. For example, a
        // page with null level and null authorData is passed with level 0 and a new AuthorData.
        if (demoMode) offlineStore?.getDao()?.deleteAll(
            ArrayList(pages.map { page ->
                Page(
                    id = page.id ?: "",
                    title = page.title ?: "",
                    status = page.status ?: "",
                    parent = page.parent ?: "",
                    level = page.level ?: 0,
                    appId = page.appId ?: 0,
                    userId = page.userId ?: 0,
                    clientId = page.clientId ?: 0,
                    type = page.type ?: "",
                    slug = page.slug ?: "",
                    description = page.description ?: "",
                    source = page.sourceFile ?: "",
                    excerpt = page.excerpt ?: "",
                    updatedAt = page.updatedAt ?: "",
                    createdAt = page.createdAt ?: "",
                    authorUserId = page.authorUserId ?: 0,
                    authorData = page.authorData ?: AuthorData(),
                    content = page.content,
                    isFeatured = page.isFeatured
                )
            })
        )
        pages
    } else {
        if (demoMode) {
            // A null here, whether from no store, no DAO or a null list, falls through to an empty
            // list.
            val list = offlineStore?.getDao()?.loadAllEntries()
            if (list != null) {
                // A null id becomes an empty string through orEmpty, and content is cast to
                // ArrayList of Content. Fields not passed here, such as authorData and isFeatured,
                // take the constructor defaults of the response class.
                list.map { e ->
                    GetAllPagesResponseList(
                        id = e.id.orEmpty(),
                        appId = e.appId,
                        userId = e.userId,
                        clientId = e.clientId,
                        type = e.type,
                        title = e.title,
                        slug = e.slug,
                        description = e.description,
                        content = e.content as ArrayList<Content>,
                        excerpt = e.excerpt,
                        sourceFile = e.source,
                        parent = e.parent,
                        status = e.status,
                        level = e.level,
                        updatedAt = e.updatedAt,
                        createdAt = e.createdAt,
                        authorUserId = e.authorUserId
                    )
                }
            } else
                emptyList()
        } else
            emptyList()
    }
}
