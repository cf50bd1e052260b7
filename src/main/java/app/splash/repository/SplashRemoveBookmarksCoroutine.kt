/*
 * Removes bookmarks through the API, then deletes the post_ids entries locally via deleteByIds; if
 * the call throws, or post_ids is absent, nothing is deleted locally.
 */
package app.splash.repository

import java.util.ArrayList

class SplashRemoveBookmarksCoroutine(
    private val repository: SplashRepository,
    private val masterToken: String,
    private val clientId: String,
    private val bookmarks: HashMap<String, ArrayList<String>>
) {

    suspend operator fun invoke() = repository.api.removeBookmarks(
        repository.buildHeaders(masterToken, clientId),
        bookmarks
    ).also {
        bookmarks["post_ids"]?.let { ids ->
            repository.database?.getDao()?.deleteByIds(ids, 0)
        }
    }
}
