/*
 * Fetches the categories for a title through safeApiCall and stores them in categoriesResult.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository

suspend fun SplashViewModel.getAllCategories(
    title: String
) {
    categoriesResult.value =
        BaseRepository.safeApiCall {
            GetAllCategoriesCoroutine(repository, title)
        }
}
