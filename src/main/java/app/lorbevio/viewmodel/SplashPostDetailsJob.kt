/*
 * Fetches a post by id and type into pagesResult; a null reply is raised as an
 * IOException("Offline") inside the safeApiCall block.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.SplashGetPostCoroutine

suspend fun splashPostDetailsJob(viewModel: SplashViewModel, postId: String, postType: String
) {
    viewModel.pagesResult.value =
        safeApiCall { SplashGetPostCoroutine(viewModel.repository, postId, postType)() ?: throw java.io.IOException("Offline") }
}
