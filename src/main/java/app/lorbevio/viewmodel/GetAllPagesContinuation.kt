/*
 * Fetches all pages for a title through safeApiCall and stores them in allPagesResult.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository

suspend fun SplashViewModel.getAllPages(
    title: String
) {
    allPagesResult.value =
        BaseRepository.safeApiCall {
            GetAllPagesCoroutine(repository, title)
        }
}
