/*
 * Removes a bookmark through SplashRemoveBookmarksCoroutine under the view model's isSyncing flag,
 * mapping the ApiResult to onComplete(true) or onComplete(false).
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.lorbevio.network.ApiResult
import app.splash.repository.SplashRemoveBookmarksCoroutine
import java.util.ArrayList

suspend fun splashRemoveBookmarkJob(
    viewModel: SplashViewModel,
    postId: String, offlineSyncId: String, data: HashMap<String, ArrayList<String>>, onComplete: (Boolean) -> Unit
) {

    // A call made while another removal is in flight gets false at once, just as a failed request
    // would.
    if (viewModel.isSyncing) {
        onComplete(false)
        return
    }

    viewModel.isSyncing = true

    val result = safeApiCall {SplashRemoveBookmarksCoroutine(viewModel.repository, postId, offlineSyncId, data)()}

    when (result) {
        is app.lorbevio.network.ApiResult.Success -> onComplete(true)
        is ApiResult.Failure -> onComplete(false)
    }

    viewModel.isSyncing = false

}
