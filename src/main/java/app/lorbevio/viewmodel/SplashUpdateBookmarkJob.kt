/*
 * Hands the added and removed bookmark ids to the repository's updateBookmarkInOffline; no result
 * is published.
 */
package app.lorbevio.viewmodel

suspend fun splashUpdateBookmarkJob(
    viewModel: SplashViewModel,
    addedIds: ArrayList<String>, removedIds: ArrayList<String>
) {
    viewModel.repository.updateBookmarkInOffline(addedIds, removedIds)
}
