/*
 * Callbacks the post list raises to its host; only `onBackClicked` has a default, which does
 * nothing.
 */
package app.postlist

interface PostListListener {
    fun onRefresh()
    fun onLoadMore()
    fun onLike(id: String, callback: (Boolean) -> Unit, isLiked: Boolean)
    fun onPostClick(post: PostItem)
    fun onPostLongClick(post: PostItem)
    fun onRetry()
    fun getPostResponse()
    fun onClearAll()
    fun onBackClicked() {}
}
